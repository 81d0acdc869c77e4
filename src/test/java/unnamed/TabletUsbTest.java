package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Intent;

import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubs.printer.FiscalPrinter;

/** The tablet's screens with the USB terminal stand-in plugged in. */
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class TabletUsbTest extends TerminalTest {

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1600 && !done.call(); i++) { // audio pairing and detection take seconds under load
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.call());
    }

    HomeActivity home() throws Exception {
        logInWithEmptyCart();
        return Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void cartPaidByCardThenTicketShownPrintedAndTextedToAPhone() throws Exception {
        HomeActivity home = home();
        plugUsb();
        configured();
        SessionManager.getInstance().setSerial(TID);
        FiscalPrinter printer = FiscalPrinter.shared();
        PrinterSettings.saveAddress(printer.host(), String.valueOf(printer.port()));
        HomeActivity.addToCart(new ProductDao(home).getProductByProductId(1));
        HomeActivity.addToCart(new ProductDao(home).getProductByProductId(1));
        home.findViewById(ViewIds.payBtn).performClick();
        ListView methods = (ListView) HomeActivity.paymentMethodDialog.findViewById(ViewIds.paymentMethods);
        assertEquals(home.getString(ResourceIds.paymenttype_card), methods.getItemAtPosition(0));
        shadowOf(methods).performItemClick(0);
        AlertDialog before = HomeActivity.popupDialog;
        await(() -> HomeActivity.popupDialog != before);
        assertEquals("AUTH " + TID + " 4539000000001234 240", acquirer.requests.get(0));
        assertEquals("€ 0,00", ((TextView) home.findViewById(ViewIds.pay_amount)).getText().toString());

        AlertDialog receipt = HomeActivity.popupDialog;
        int printed = printer.tickets().size();
        receipt.findViewById(ViewIds.ivPrinter).performClick();
        await(() -> printer.tickets().size() > printed);
        assertTrue(printer.tickets().get(printed).contains("        IMPORTO EUR 2,40"));
        receipt.findViewById(ViewIds.ivTicket).performClick();
        String ticket = ((TextView) receipt.findViewById(ViewIds.tvTicket)).getText().toString();
        assertTrue(ticket, ticket.contains("IMPORTO EUR 2,40"));
        receipt.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Back to the form
        assertEquals(View.GONE, receipt.findViewById(ViewIds.rlTicket).getVisibility());
        ((EditText) receipt.findViewById(ViewIds.etPhone)).setText("3331234567");
        ((CheckBox) receipt.findViewById(ViewIds.cbAccept1)).performClick();
        receipt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !service.mails().isEmpty());
        assertEquals("3331234567", service.mails().get(0).to);
    }

    static AlertDialog dialog() {
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog d) {
        return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void usbReaderChosenOnTheDeviceScreenIsCheckedThenTheLinksScreenOpens() throws Exception {
        AppState.online = true;
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.findViewById(ViewIds.flUsb).performClick();
        device.findViewById(ViewIds.deviceBtn).performClick();
        assertEquals(device.getString(ResourceIds.error_usb_deviceoff), message(dialog()));
        TabletBluetoothTest.serve(); // the detach that Next asked for
        plugUsb(); // OPEN: the detection finds a reader without its first DLL and runs it
        await(() -> message(dialog()).equals(device.getString(ResourceIds.error_noconfigured)));
        assertTrue(terminal.configured);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ActivityIntegration.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        AppState.online = false;
    }

    static String footer(HomeActivity home) {
        return ((TextView) home.findViewById(ViewIds.flFooter).findViewById(ViewIds.tvConnected)).getText().toString();
    }

    @Test
    public void audioReaderShowsItsDisclaimerBeforeGoingOnlineAndSynchronizeSendsTheQueue() throws Exception {
        SessionManager.getInstance().setDevice("AUDIO");
        HomeActivity home = home();
        plugAudio();
        configured();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(home.getString(ResourceIds.disclaimer_audio_text), message(dialog()));
        assertEquals(home.getString(ResourceIds.key_juspreaderdisconnect), footer(home));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(home.getString(ResourceIds.key_juspreaderconnect), footer(home));
        await(() -> TID.equals(SessionManager.getInstance().getSerial())); // the detection reached the reader

        Payment queued = new Payment();
        queued.amount = 4.5;
        queued.timestamp = "1700100000";
        queued.description = "Counter";
        queued.paymentType = "4";
        PaymentDao.getInstance().insertPayment(queued);
        int sent = service.payments("mario").size();
        home.sendBroadcast(new Intent("com.dravitro.SYNCHRONIZE").setPackage(home.getPackageName()));
        await(() -> service.payments("mario").size() > sent);
        assertEquals(450, service.payments("mario").get(sent).getLong("amount"));
    }

    /** The drawer's reader maintenance over USB: each row's ticket, as the terminal printed it. */
    @Test
    public void terminalFeaturesShowTotalsDllAndClosingTickets() throws Exception {
        HomeActivity home = home();
        plugUsb();
        configured();
        SessionManager.getInstance().setSerial(TID);
        CardPaymentTask sale = new CardPaymentTask();
        sale.amount = 12.5;
        sale.method = PaymentType.CHIP_PIN;
        run(sale, new Void[0]);
        home.findViewById(ViewIds.lastPosOperation).performClick();
        home.getFragmentManager().executePendingTransactions();
        ListView rows = (ListView) home.getFragmentManager().findFragmentById(ViewIds.slideNavigator).getView().findViewById(ViewIds.lvAdvanced);
        String[] tickets = {null, "TOTALE HOST EUR 12,50", "DLL COMPLETO", "CHIUSURA"};
        for (int row = 1; row <= 3; row++) {
            shadowOf(rows).performItemClick(row);
            home.getFragmentManager().executePendingTransactions();
            FeatureDetailFragment detail = (FeatureDetailFragment) home.getFragmentManager().findFragmentById(ViewIds.featuresListRL);
            await(() -> detail.stateText.getText().length() > 0);
            assertTrue(detail.ticketText.getText().toString().contains(tickets[row]));
        }
    }
}
