package unnamed;

import static com.dravitro.smartphone.gui.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dravitro.smartphone.gui.DeviceActivity;
import com.dravitro.smartphone.gui.KeyActivity;
import com.dravitro.smartphone.gui.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The phone's reader screen with the USB terminal stand-in plugged in. */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class DeviceUsbTest extends TerminalTest {

    @Test
    public void newUsbReaderIsNotConfiguredThenOpensTheSaleScreen() throws Exception {
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.findViewById(WidgetIds.flUsb).performClick();
        // plugged in and opened: the screen checks it with the terminal and the service
        plugUsb();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog notConfigured = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(device.getString(StringResourceIds.error_noconfigured), shadowOf(notConfigured).getMessage().toString());
        notConfigured.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());

        // the first detection ran the DLL the terminal asked for; the next OPEN checks it again
        device.sendBroadcast(new android.content.Intent("com.dravitro.OPEN").setPackage(device.getPackageName()));
        idleUntil(() -> shadowOf(device).peekNextStartedActivity() != null);
        assertEquals(KeyActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
        assertEquals("USB", SessionManager.getInstance().getDevice());
    }
}
