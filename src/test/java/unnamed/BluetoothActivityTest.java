package unnamed;

import static com.dravitro.smartphone.gui.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.widget.ListView;

import com.dravitro.smartphone.gui.BluetoothActivity;
import com.dravitro.smartphone.gui.DeviceActivity;
import com.dravitro.smartphone.gui.KeyActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.bluetooth.BluetoothTerminal;

/** Pairing a Bluetooth reader: the device screen opens the pairing screen while none is bonded. */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class BluetoothActivityTest extends ServiceTest {

    BluetoothTerminal terminal;

    @After
    public void unplug() {
        BluetoothTicketFormatter.connection.disconnect();
        if (terminal != null) {
            terminal.stop();
        }
    }

    @Test
    public void nothingBondedOpensPairingThenNextChecksTheReader() throws Exception {
        logIn();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.findViewById(WidgetIds.flBluetooth).performClick();
        device.findViewById(WidgetIds.btnNext).performClick();
        assertEquals(BluetoothActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());

        // the user pairs the reader in the system settings and comes back: the list shows it
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        BluetoothActivity pairing = Robolectric.setupActivity(BluetoothActivity.class);
        ListView list = (ListView) pairing.findViewById(WidgetIds.listView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        pairing.findViewById(WidgetIds.btnNext).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && pairing.getString(StringResourceIds.dialog_device_found).equals(
                        String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("PAX D200 STAND-IN", DeviceRegistry.getInstance().getSelectedDeviceName());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(KeyActivity.class.getName(), shadowOf(pairing).getNextStartedActivity().getComponent().getClassName());
    }
}
