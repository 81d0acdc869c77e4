package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dravitro.smartphone.gui.printer.MenuActivity;
import com.dravitro.smartphone.gui.printer.SelectActivity;

import stubs.printer.FiscalPrinter;

/**
 * The network fiscal printer's jobs, each from the menu row or button that starts it, against the
 * printer stand-in saved in the printer settings.
 */
public class NetworkPrinterTest extends ServiceTest {

    FiscalPrinter printer;
    int sent;

    @Before
    public void pointAtPrinter() throws Exception {
        printer = FiscalPrinter.shared();
        sent = printer.frames().size();
        PrinterSettings.saveAddress(printer.host(), String.valueOf(printer.port()));
    }

    /** Runs the main looper until the printer has taken that many more frames. */
    void awaitFrames(int count) throws InterruptedException {
        BooleanSupplier done = () -> printer.frames().size() >= sent + count;
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
        assertEquals(0, printer.badFrames());
    }

    List<String> newFrames() {
        List<String> all = printer.frames();
        return all.subList(sent, all.size());
    }

    List<String> lastTicket() {
        List<List<String>> tickets = printer.tickets();
        return tickets.get(tickets.size() - 1);
    }

    @Test
    public void openTrayOpensTheDrawer() throws Exception {
        int opened = printer.drawerOpened();
        new OpenTrayRunnable(new AdvancedSettingsFragment()).run();
        awaitFrames(1);
        assertEquals(opened + 1, printer.drawerOpened());
    }

    @Test
    public void printTotalsAsksForTheXReport() throws Exception {
        new PrintTotalsRunnable(new AdvancedSettingsFragment()).run();
        awaitFrames(3);
        assertEquals(Arrays.asList("=C2", "=C10", "=C1"), newFrames());
        assertTrue(printer.reports().get(printer.reports().size() - 1).startsWith("X "));
    }

    @Test
    public void closureAsksForTheZReport() throws Exception {
        new ClosureRunnable(new AdvancedSettingsFragment()).run();
        awaitFrames(3);
        assertEquals(Arrays.asList("=C3", "=C10", "=C1"), newFrames());
        assertTrue(printer.reports().get(printer.reports().size() - 1).startsWith("Z "));
    }

    @Test
    public void headersDialogSendsSixLines() throws Exception {
        EditText rows = new EditText(activity);
        rows.setText("BAR CENTRALE\nVia Roma 1\nMilano\nP.IVA 01234567890\nTel 02 123456\nGrazie");
        new HeadersConfirmListener(new HeadersDialogRunnable(new AdvancedSettingsFragment()), rows).onClick(null, 0);
        awaitFrames(8);
        assertArrayEquals(new String[] {"BAR CENTRALE", "Via Roma 1", "Milano", "P.IVA 01234567890", "Tel 02 123456", "Grazie"},
                printer.headers());
    }

    @Test
    public void savingTheAddressPrintsTheTestReceipt() throws Exception {
        PrinterSettingsFragment fragment = new PrinterSettingsFragment();
        fragment.ipInput = new EditText(activity);
        fragment.ipInput.setText(printer.host());
        fragment.portInput = new EditText(activity);
        fragment.portInput.setText(String.valueOf(printer.port()));
        new PrinterSaveClickListener(fragment).onClick(null);
        awaitFrames(4);
        assertEquals(Arrays.asList("              JUSP", "       Scontrino di prova"), lastTicket());
    }

    @Test
    public void lastTicketPrintsTheLastPaymentsTicket() throws Exception {
        logIn();
        // The terminal's ticket of the last payment (3), saved as the payment flow saves it
        Attachment ticket = new Attachment();
        ticket.nome = "T0001";
        ticket.mime = "1700007200";
        ticket.reserved1 = "3";
        ticket.setData(String.format("%-24s%-24s", "BAR CENTRALE", "TOTALE EUR 45,90").getBytes(StandardCharsets.ISO_8859_1));
        run(new SaveTicketTask(SessionManager.getInstance().getToken(), ticket));
        new LastTicketRunnable(new AdvancedSettingsFragment()).run();
        awaitFrames(4);
        assertEquals(Arrays.asList("          BAR CENTRALE", "        TOTALE EUR 45,90"), lastTicket());
    }

    /** The phone's printer menu (settings, Printer): each row does what its label says. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
    public void phoneMenuRows() throws Exception {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        ListView rows = (ListView) menu.findViewById(WidgetIds.lvSettings);
        rows.performItemClick(null, 0, 0);
        assertEquals(SelectActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        rows.performItemClick(null, 2, 2);
        AlertDialog headers = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(headers).getView()).setText("BAR SPORT\nPiazza Duomo 2\nTorino\nP.IVA 09876543210\nTel 011 654321\nA presto");
        headers.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitFrames(8);
        assertArrayEquals(new String[] {"BAR SPORT", "Piazza Duomo 2", "Torino", "P.IVA 09876543210", "Tel 011 654321", "A presto"},
                printer.headers());

        int opened = printer.drawerOpened();
        sent = printer.frames().size();
        rows.performItemClick(null, 3, 3);
        awaitFrames(1);
        assertEquals(opened + 1, printer.drawerOpened());

        sent = printer.frames().size();
        rows.performItemClick(null, 4, 4);
        awaitFrames(3);
        assertTrue(printer.reports().get(printer.reports().size() - 1).startsWith("X "));

        sent = printer.frames().size();
        rows.performItemClick(null, 5, 5);
        awaitFrames(3);
        assertTrue(printer.reports().get(printer.reports().size() - 1).startsWith("Z "));
    }

    /** The phone's address form: a wrong address is marked and not saved; a right one is. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
    public void phoneAddressForm() throws Exception {
        SelectActivity form = Robolectric.setupActivity(SelectActivity.class);
        EditText ip = (EditText) form.findViewById(WidgetIds.etIp);
        EditText port = (EditText) form.findViewById(WidgetIds.etPort);
        assertEquals(printer.host(), ip.getText().toString());
        ip.setText("192.168.1.256");
        port.setText("");
        form.findViewById(WidgetIds.btnClosure).performClick();
        assertEquals(form.getString(ResourceIds.error_ip_not_valid), ip.getError().toString());
        assertEquals(form.getString(ResourceIds.error_port_required), port.getError().toString());
        assertEquals(printer.host(), PrinterSettings.getIp());

        ip.setText("192.168.1.50");
        port.setText("9100");
        form.findViewById(WidgetIds.btnClosure).performClick();
        assertEquals("192.168.1.50", PrinterSettings.getIp());
        assertEquals("9100", PrinterSettings.getPort());
        assertTrue(form.isFinishing());
    }
}
