package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.TabletTest;
import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.bluetooth.BluetoothTerminal;

/** The tablet's screen for other apps' jusp: links, against the service and Bluetooth terminal stand-ins. */
public class TabletIntegrationTest extends TabletTest {

    BluetoothTerminal terminal;

    @Before
    public void session() throws Exception {
        logIn();
        SessionManager.getInstance().setLastTransaction(null);
        ActivityIntegration.pendingCount = 0;
    }

    @After
    public void unplug() throws Exception {
        java.lang.reflect.Field opened = ConnectorIntent.class.getDeclaredField("opened");
        opened.setAccessible(true);
        opened.set(null, false);
        if (terminal != null) {
            BluetoothTicketFormatter.connection.disconnect();
            terminal.stop();
        }
        SessionManager.getInstance().setDevice("NOTHING");
    }

    /** Opens the screen for a link, as MainActivity hands it on. */
    static ActivityIntegration open(String link) throws Exception {
        AppState.online = true;
        AppState.baseUrl = link;
        AppState.apiKey = "YOUR_API_KEY";
        AppState.currentUser = null;
        ActivityIntegration integration = Robolectric.setupActivity(ActivityIntegration.class);
        await(() -> integration.dialog != null); // SignInTask has shown the booking or its error
        return integration;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bookingPaidByCardOnceTheReaderOpensThenTheTicketIsPrintedAndClosesWithOk() throws Exception {
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        DeviceRegistry.getInstance().select(terminal.name);
        DeviceRegistry.getInstance().registerDevice(terminal.terminalId);
        SessionManager.getInstance().setDevice("BLUETOOTH");
        stubs.printer.FiscalPrinter printer = stubs.printer.FiscalPrinter.shared();
        PrinterSettings.saveAddress(printer.host(), String.valueOf(printer.port()));
        ActivityIntegration integration = open("B1001");
        assertEquals(String.format("%.02f ", 12.5) + integration.getString(ResourceIds.currency_euros), integration.amountView.getText().toString());
        // the booking asks for the card at once: the closed reader is attached, its OPEN checks it
        TabletBluetoothTest.serve();
        await(() -> dialog() != null && dialog().findViewById(ViewIds.tvTicket) != null);
        assertTrue(((TextView) dialog().findViewById(ViewIds.tvTicket)).getText().toString().startsWith("SALE"));
        assertEquals(1250, terminal.journal.get(0).amount);
        AlertDialog ticket = dialog();
        int printed = printer.tickets().size();
        ticket.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(() -> printer.tickets().size() > printed);
        assertTrue(printer.tickets().get(printed).toString().contains("SALE"));
        ticket.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(integration.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(integration).getResultCode());
        assertEquals("paid", service.bookingState("B1001"));
    }

    @Test
    public void cashGivesChangeAndCancelBooksTheOtherUnpaid() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        SessionManager.getInstance().setDevice("USB");
        ActivityIntegration integration = open("B1002");
        ListView types = (ListView) integration.findViewById(ViewIds.lvPayments);
        int cash = 0;
        while (!integration.getString(ResourceIds.paymenttype_cash).equals(types.getItemAtPosition(cash))) cash++;
        shadowOf(types).populateItems();
        shadowOf(types).performItemClick(cash);
        integration.payButton.performClick();
        AlertDialog change = ActivityIntegration.paymentDialog;
        ((EditText) change.findViewById(ViewIds.etAmount)).setText("."); // not yet a number
        change.findViewById(ViewIds.rl5).performClick();
        assertTrue(!change.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) change.findViewById(ViewIds.etAmount)).setText("12.3");
        assertEquals("4.3", ((TextView) change.findViewById(ViewIds.tvChange)).getText().toString());
        ((EditText) change.findViewById(ViewIds.etAmount)).setText("10");
        assertEquals("2.0", ((TextView) change.findViewById(ViewIds.tvChange)).getText().toString());
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> dialog() != change && dialog() != null && dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        assertEquals(integration.getString(ResourceIds.dialog_operationok), shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(integration).getResultCode());
        assertEquals("paid", service.bookingState("B1002"));

        ActivityIntegration other = open("B1001");
        other.ChangeDevice(null);
        Intent device = shadowOf(other).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), device.getComponent().getClassName());
        other.onBackPressed();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertEquals("not paid", service.bookingState("B1001"));
    }

    @Test
    public void unknownLinkClosesWith103() throws Exception {
        ActivityIntegration integration = open("B9999");
        assertEquals(integration.getString(ResourceIds.error_invalid_payment), shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(integration.isFinishing());
        assertEquals(103, shadowOf(integration).getResultCode());
    }
}
