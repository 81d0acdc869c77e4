package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dravitro.smartphone.gui.printer.PrinterActivity;

import stubs.bluetooth.BluetoothTerminal;
import stubs.printer.BluetoothPrinter;

/** A ticket printed on the Bluetooth printer chosen in the settings, and the send's result. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {

    static boolean print(Activity activity, byte[] ticket, String type) throws Exception {
        BluetoothTicketPrintTask task = new BluetoothTicketPrintTask(activity, ticket, type);
        task.execute();
        boolean issued = task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return issued;
    }

    @Test
    public void ticketGoesToTheChosenPrinter() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        byte[] ticket = String.format("%-24s%-24s", "BAR CENTRALE", "TOTALE EUR 45,90").getBytes(StandardCharsets.ISO_8859_1);
        PrinterSettings.setDeviceName("PRINTER-1");
        assertEquals(false, print(activity, ticket, "JUSP")); // nothing of that name is bonded

        BluetoothPrinter printer = new BluetoothPrinter("PRINTER-1", "00:11:22:33:44:55");
        assertEquals(true, print(activity, ticket, "JUSP"));
        assertArrayEquals(String.format("%-24s\n%-24s\n", "BAR CENTRALE", "TOTALE EUR 45,90").getBytes(StandardCharsets.ISO_8859_1),
                printer.received());
    }

    @Test
    public void paxTicketGoesThroughTheBluetoothFormatter() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BluetoothPrinter printer = new BluetoothPrinter("PAX-1", "00:11:22:33:44:66");
        PrinterSettings.setDeviceName("PAX-1");
        byte[] ticket = String.format("%-24s%-24s", "BAR CENTRALE", "TOTALE EUR 45,90").getBytes(StandardCharsets.ISO_8859_1);
        assertEquals(true, print(activity, ticket, "PAX"));
        assertArrayEquals("BAR CENTRALE\nTOTALE EUR 45,90\n\n\n".getBytes(StandardCharsets.ISO_8859_1), printer.received());
    }

    /** The phone's printer list lists the bonded printers, not the card terminal, and keeps the chosen one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
    public void phoneListKeepsTheChosenPrinter() throws Exception {
        BluetoothTerminal terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        BluetoothPrinter.pair("PRINTER-2", "00:11:22:33:44:77");
        PrinterActivity list = Robolectric.setupActivity(PrinterActivity.class);
        ListView rows = (ListView) list.findViewById(WidgetIds.listView);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        list.findViewById(WidgetIds.btnNext).performClick();
        assertEquals("PRINTER-2", PrinterSettings.getDeviceName());
        assertTrue(list.isFinishing());
        terminal.stop();
    }
}
