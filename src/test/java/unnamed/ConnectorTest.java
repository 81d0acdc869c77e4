package unnamed;

import static com.dravitro.smartphone.gui.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dravitro.host.StartHost;
import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.GPSTracker;
import com.dravitro.smartphone.gui.KeyActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import stubs.bluetooth.BluetoothTerminal;
import stubs.terminal.UsbTerminal;

/**
 * The reader connector (ConnectorIntent) and the system events it hears (ConnectorRegister), as on
 * a phone: the host sends the system's broadcasts, and StartHost.services() runs the services the
 * app starts, as the system would.
 */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi", shadows = UsbTerminal.Manager.class)
public class ConnectorTest extends ServiceTest {

    UsbTerminal usb;
    BluetoothTerminal bluetooth;

    @Before
    public void session() throws Exception {
        logIn();
        SaleScreenTest.setReaderOpen(false);
    }

    @After
    public void unplug() throws Exception {
        if (usb != null) {
            usb.detach();
            system(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        }
        if (bluetooth != null) {
            bluetooth.stop();
        }
        SaleScreenTest.setReaderOpen(false);
    }

    /** A broadcast of the phone's system, then the services that the app's receivers start. */
    void system(Intent intent) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        StartHost.services();
    }

    boolean broadcast(String action) {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) return true;
        }
        return false;
    }

    @Test
    public void usbReaderPluggedInOpensOnTheSaleScreenAndUnpluggedCloses() throws Exception {
        SessionManager.getInstance().setDevice("USB");
        KeyActivity key = SaleScreenTest.open(PagerType.PAGER_BASIC);
        usb = UsbTerminal.attach(TerminalTest.TID, "SN004242");
        usb.terminal.configured = true;
        usb.terminal.pending = 0;
        assertTrue(ConnectorIntent.getInstance().isDeviceAvailable());

        // attached: permission asked, granted, the device opened, then OPEN to the screens
        system(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, usb.device));
        assertTrue(ConnectorIntent.isOpened());
        assertEquals(key.getString(StringResourceIds.key_juspreaderconnectusb), SaleScreenTest.text(key, WidgetIds.tvConnected));
        // the sale screen synchronised with the reader over the opened link
        idleUntil(() -> TerminalTest.TID.equals(SessionManager.getInstance().getSerial()));
        finishTasks();

        usb.detach();
        system(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, usb.device));
        usb = null;
        assertFalse(ConnectorIntent.isOpened());
        assertEquals(key.getString(StringResourceIds.key_juspreaderdisconnectusb), SaleScreenTest.text(key, WidgetIds.tvConnected));
        assertFalse(ConnectorIntent.getInstance().isDeviceAvailable());
    }

    @Test
    public void headsetPlugTurnsTheVolumeUpAndTheSecondPlugOpensTheAudioReader() throws Exception {
        SessionManager.getInstance().setDevice("AUDIO");
        ConnectorIntent.getInstance().register(activity);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);

        system(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(ConnectorIntent.isOpened()); // the first plug after register is not taken
        system(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(ConnectorIntent.isOpened());
        system(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(ConnectorIntent.isOpened());
    }

    @Test
    public void bluetoothDiscoveryOpensAndOnlyTheSelectedReadersDisconnectCloses() throws Exception {
        SessionManager.getInstance().setDevice("BLUETOOTH");
        ConnectorIntent.getInstance().register(activity);
        bluetooth = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        DeviceRegistry.getInstance().select(bluetooth.name);

        system(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        system(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertTrue(ConnectorIntent.isOpened());

        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:99");
        shadowOf(other).setName("HEADPHONES");
        system(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        assertTrue(ConnectorIntent.isOpened());
        BluetoothDevice reader = DeviceRegistry.getInstance().getDevice();
        system(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        assertFalse(ConnectorIntent.isOpened());

        system(new Intent(BluetoothDevice.ACTION_UUID).putExtra(BluetoothDevice.EXTRA_DEVICE, reader)
                .putExtra(BluetoothDevice.EXTRA_UUID, reader.getUuids()));
        assertTrue(broadcast("com.dravitro.SYNCHRONIZE"));
    }

    @Test
    public void queuedPaymentIsSentWhenTheNetworkComesBack() throws Exception {
        Payment payment = new Payment();
        payment.amount = 7.5;
        payment.timestamp = "1700100000";
        payment.description = "Offline";
        payment.paymentType = "2";
        PaymentDao.getInstance().insertPayment(payment);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        system(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // offline: the sale screen's own synchronisation at its start can't send it
        System.setProperty("dravitro.service.url", "https://localhost:1");
        SessionManager.getInstance().setDevice("USB");
        SaleScreenTest.open(PagerType.PAGER_BASIC);
        Thread.sleep(300);
        assertEquals(1, PaymentDao.getInstance().getAllPayments().size());
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        service.useAsService();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        system(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(broadcast("com.dravitro.SYNCHRONIZE"));
        // the sale screen's receiver runs RetryQueueWorker on SYNCHRONIZE
        // (the worker closes the shared database as it goes: the test reads the service, not the queue)
        idleUntil(() -> service.payments("mario").stream().anyMatch(p -> "Offline".equals(p.optString("description"))));
    }

    /** A cash payment made after the reader screen's start (a new location tracker); what the service got. */
    JSONObject cashPayment() throws Exception {
        java.lang.reflect.Field tracker = GPSTracker.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        ConnectorIntent.getInstance().initialize(activity);
        CardPaymentWorker cash = new CardPaymentWorker();
        cash.amount = 5.0;
        cash.paymentType = PaymentType.CASH;
        run(cash);
        List<JSONObject> sent = service.payments("mario");
        return sent.get(sent.size() - 1);
    }

    @Test
    public void paymentsAreGeotaggedFromTheNetworkFixElseTheGpsOne() throws Exception {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(45.5);
        gps.setLongitude(9.25);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        assertEquals("45.5;9.25", cashPayment().getString("geolocation"));

        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(41.75);
        network.setLongitude(12.5);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        assertEquals("41.75;12.5", cashPayment().getString("geolocation"));
    }
}
