package unnamed;

import static com.dravitro.smartphone.gui.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dravitro.smartphone.gui.DeviceActivity;
import com.dravitro.smartphone.gui.KeyActivity;

import stubs.bluetooth.BluetoothTerminal;

/** The phone's reader screen: tabs, connect, the reader's check with the service, next screen. */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class DeviceActivityTest extends ServiceTest {

    BluetoothTerminal terminal;

    @After
    public void unplug() {
        if (terminal != null) {
            BluetoothTicketFormatter.connection.disconnect();
            terminal.stop();
        }
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** What ConnectorIntent would broadcast once the reader's link is up. */
    static void readerOpens(Context context) {
        context.sendBroadcast(new Intent("com.dravitro.OPEN").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bluetoothReaderIsChosenCheckedAndTheSaleScreenOpens() throws Exception {
        logIn();
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        DeviceRegistry.getInstance().registerDevice(null); // a new user: no reader registered yet
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.findViewById(WidgetIds.flBluetooth).performClick();
        device.findViewById(WidgetIds.btnNext).performClick();
        ListView bonded = (ListView) dialog().findViewById(WidgetIds.listView1);
        assertEquals("PAX D200 STAND-IN", ((TextView) bonded.getAdapter().getView(0, null, bonded).findViewById(WidgetIds.tvName)).getText());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started != null && "com.dravitro.BLUETOOTH_ATTACH".equals(started.getAction());
        });
        assertEquals("PAX D200 STAND-IN", DeviceRegistry.getInstance().getSelectedDeviceName());
        assertEquals("BLUETOOTH", SessionManager.getInstance().getDevice());

        readerOpens(device);
        idleUntil(() -> shadowOf(device).peekNextStartedActivity() != null);
        assertEquals(KeyActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        assertTrue(device.isFinishing());
    }

    @Test
    public void unknownReaderOffersRetryAndIgnoreGoesOn() throws Exception {
        logIn();
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "87654321"); // not one of the account's readers
        DeviceRegistry.getInstance().select("PAX D200 STAND-IN");
        SessionManager.getInstance().setDevice("BLUETOOTH");
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        readerOpens(device);
        idleUntil(() -> dialog() != null && dialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        assertEquals(device.getString(StringResourceIds.error_invalidterminal), shadowOf(dialog()).getMessage().toString());
        // Retry connects again: the bonded devices are offered
        AlertDialog error = dialog();
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog() != error && dialog().findViewById(WidgetIds.listView1) != null);
        assertNull(shadowOf(device).getNextStartedActivity());

        device.findViewById(WidgetIds.btnIgnore).performClick();
        assertEquals(KeyActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wiredReaderIsAttachedOnlyWhenPlugged() throws Exception {
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.findViewById(WidgetIds.flUsb).performClick();
        device.findViewById(WidgetIds.btnNext).performClick();
        assertEquals(device.getString(StringResourceIds.error_usb_deviceoff), shadowOf(dialog()).getMessage().toString());

        AudioManager audio = (AudioManager) device.getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        device.findViewById(WidgetIds.flAudio).performClick();
        device.findViewById(WidgetIds.btnNext).performClick();
        assertEquals("AUDIO", SessionManager.getInstance().getDevice());
        assertEquals("com.dravitro.AUDIO_DETACH", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertEquals("com.dravitro.AUDIO_ATTACH", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
