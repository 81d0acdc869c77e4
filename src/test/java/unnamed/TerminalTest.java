package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.ConnectorRegister;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubs.terminal.Acquirer;
import stubs.terminal.AudioTerminal;
import stubs.terminal.CardTerminal;
import stubs.terminal.UsbTerminal;

/**
 * Base of the tests that drive the card terminal over USB or the audio jack: the payment service
 * and an acquirer host on free ports, a logged-in session, and the terminal stand-in plugged in
 * where the phone's hardware would be, as the app's own receiver and service see it.
 */
@Config(shadows = UsbTerminal.Manager.class)
public abstract class TerminalTest extends ServiceTest {

    static final String TID = "31000042";

    protected Acquirer acquirer;
    protected CardTerminal terminal;
    private UsbTerminal usb;
    private AudioTerminal audio;

    @Before
    public void startAcquirer() throws Exception {
        acquirer = new Acquirer();
        service.setTerminal(acquirer.host(), acquirer.port());
        // what /posstate stores, so a setup check before any detection reaches this machine
        TerminalSettings.getInstance().setHost(acquirer.host());
        TerminalSettings.getInstance().setPort(String.valueOf(acquirer.port()));
        ConnectorIntent.getInstance().register(activity);
        logIn();
    }

    @After
    public void unplug() throws Exception {
        finishTasks();
        run(new UsbReportTask());
        if (usb != null) {
            usb.detach();
            handle(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        }
        if (audio != null) {
            audio.close();
            handle(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        }
        acquirer.close();
    }

    /** Plugs the reader into the USB port; the app opens it once permission is granted. */
    protected void plugUsb() throws Exception {
        SessionManager.getInstance().setDevice("USB");
        usb = UsbTerminal.attach(TID, "SN004242");
        terminal = usb.terminal;
        handle(new Intent("com.dravitro.sdk.USB_PERMISSION").putExtra(UsbManager.EXTRA_DEVICE, usb.device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
    }

    /** Plugs the reader into the audio jack (the first plug-in after register is not taken). */
    protected void plugAudio() throws Exception {
        SessionManager.getInstance().setDevice("AUDIO");
        audio = new AudioTerminal(TID, "SN004242");
        terminal = audio.terminal;
        handle(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        handle(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
    }

    /** A terminal that has had its first DLL and has nothing pending. */
    protected void configured() {
        terminal.configured = true;
        terminal.pending = 0;
    }

    /** Gives the intent to the app's receiver, then has the service handle the intent it starts. */
    private void handle(Intent intent) throws Exception {
        ConnectorRegister.getInstance().onReceive(activity, intent);
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        if (started == null) return;
        Method onHandleIntent = ConnectorIntent.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(Robolectric.buildService(ConnectorIntent.class, started).create().get(), started);
    }

    /** Runs a thread of the app, which must end within 60 s. */
    protected static <T extends Thread> T runJoined(T thread) throws InterruptedException {
        thread.start();
        thread.join(60000);
        assertTrue("still waiting for the terminal", !thread.isAlive());
        return thread;
    }
}
