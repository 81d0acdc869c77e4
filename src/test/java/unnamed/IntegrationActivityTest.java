package unnamed;

import static com.dravitro.smartphone.gui.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.IntegrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.bluetooth.BluetoothTerminal;

/** The screen another app opens with a jusp: link, against the service and Bluetooth terminal stand-ins. */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class IntegrationActivityTest extends ServiceTest {

    BluetoothTerminal terminal;

    @Before
    public void session() throws Exception {
        logIn();
        SessionManager.getInstance().setLastTransaction(null);
        SaleScreenTest.setReaderOpen(false);
    }

    @After
    public void unplug() throws Exception {
        SaleScreenTest.setReaderOpen(false);
        if (terminal != null) {
            BluetoothTicketFormatter.connection.disconnect();
            terminal.stop();
        }
    }

    /** Opens the screen for a link, as MainActivity does with the jusp: data. */
    static IntegrationActivity open(String link) {
        AppState.online = true;
        AppState.baseUrl = link;
        AppState.apiKey = "YOUR_API_KEY";
        AppState.currentUser = null;
        return Robolectric.buildActivity(IntegrationActivity.class).setup().get();
    }

    static String text(IntegrationActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The stand-in terminal of that id, chosen as the reader screen leaves it. */
    void bluetoothReader(String tid) throws Exception {
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", tid);
        DeviceRegistry.getInstance().select(terminal.name);
        SessionManager.getInstance().setDevice("BLUETOOTH");
    }

    /** What ConnectorIntent does once the reader's link is up. */
    static void readerOpens(IntegrationActivity integration) throws Exception {
        SaleScreenTest.setReaderOpen(true);
        integration.sendBroadcast(new Intent("com.dravitro.OPEN").setPackage(integration.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void readerOpensSyncsAndTheCardIsPaidThenReceiptPrintedAndSkipped() throws Exception {
        bluetoothReader("12345678");
        IntegrationActivity integration = open("B1001");
        // the booking is read, then the closed reader is asked to attach
        idleUntil(() -> text(integration, WidgetIds.tvAmount).equals(String.format("%.02f", 12.5)));
        readerOpens(integration);
        assertEquals(integration.getString(StringResourceIds.key_juspreaderconnectbluetooth), text(integration, WidgetIds.tvConnected));
        // synchronised with the terminal and the service; the booking asks for the card at once
        idleUntil(() -> integration.findViewById(WidgetIds.etReceiptMail) != null);
        assertEquals(1, terminal.journal.size());
        assertEquals(1250, terminal.journal.get(0).amount);
        stubs.printer.FiscalPrinter printer = stubs.printer.FiscalPrinter.shared();
        PrinterSettings.saveAddress(printer.host(), String.valueOf(printer.port()));
        int printed = printer.tickets().size();
        integration.findViewById(WidgetIds.btnReceiptPrint).performClick();
        idleUntil(() -> printer.tickets().size() > printed);
        assertTrue(printer.tickets().get(printed).toString().contains("SALE"));

        integration.findViewById(WidgetIds.btnReceiptSkip).performClick();
        idleUntil(integration::isFinishing);
        assertEquals(0, shadowOf(integration).getResultCode());
        assertEquals("paid", service.bookingState("B1001"));
    }

    @Test
    public void unknownReaderClosesWith108() throws Exception {
        bluetoothReader("87654321");
        IntegrationActivity integration = open("B1001");
        idleUntil(() -> text(integration, WidgetIds.tvAmount).equals(String.format("%.02f", 12.5)));
        readerOpens(integration);
        idleUntil(() -> shadowOf(integration).getResultCode() == 108);
        assertEquals(integration.getString(StringResourceIds.error_terminal),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, terminal.journal.size());
    }

    @Test
    public void cashChosenOnTheBookingWithoutReader() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        SessionManager.getInstance().setDevice("USB");
        IntegrationActivity integration = open("B1002");
        idleUntil(() -> text(integration, WidgetIds.tvAmount).equals(String.format("%.02f", 8.0)));
        assertEquals("Order 78", text(integration, WidgetIds.tvDescription));
        // the closed reader was asked to attach
        idleUntil(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started != null && "com.dravitro.USB_USBPERMISSION".equals(started.getAction());
        });
        ListView types = (ListView) integration.findViewById(WidgetIds.lvPayments);
        assertEquals(3, types.getAdapter().getCount()); // card, cash, cancel
        types.performItemClick(null, 1, 1);
        integration.findViewById(WidgetIds.btnPay).performClick();
        idleUntil(() -> integration.isFinishing() || integration.findViewById(WidgetIds.etReceiptMail) != null);
        if (!integration.isFinishing()) {
            integration.findViewById(WidgetIds.btnReceiptSkip).performClick();
            idleUntil(integration::isFinishing);
        }
        assertEquals(0, shadowOf(integration).getResultCode());
        assertEquals("paid", service.bookingState("B1002"));
    }

    @Test
    public void refusedLinksCloseWithTheirCodes() throws Exception {
        IntegrationActivity unknown = open("B9999");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(unknown.getString(StringResourceIds.error_invalid_payment), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(unknown.isFinishing());
        assertEquals(103, shadowOf(unknown).getResultCode()); // no booking read
        assertTrue(!AppState.online);

        // a charge-off that does not name the last payment
        IntegrationActivity chargeOff = open("B2002");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(111, shadowOf(chargeOff).getResultCode());
    }
}
