package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.TabletTest;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.bluetooth.BluetoothTerminal;

/** The tablet's reader screen, home footer and card payment with the Bluetooth terminal stand-in. */
public class TabletBluetoothTest extends TabletTest {

    BluetoothTerminal terminal;

    @Before
    public void bond() throws Exception {
        logInWithEmptyCart();
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        DeviceRegistry.getInstance().registerDevice(terminal.terminalId);
    }

    @After
    public void unbond() throws Exception {
        java.lang.reflect.Field opened = ConnectorIntent.class.getDeclaredField("opened");
        opened.setAccessible(true);
        opened.set(null, false);
        BluetoothTicketFormatter.connection.disconnect();
        terminal.stop();
        SessionManager.getInstance().setDevice("NOTHING");
    }

    /** Has the connector service handle the requests the screens made, as the system would. */
    static void serve() throws Exception {
        Method handle = ConnectorIntent.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            handle.invoke(Robolectric.buildService(ConnectorIntent.class, i).create().get(), i);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bluetoothReaderChosenFromThePairedDevicesOpensHome() throws Exception {
        SessionManager.getInstance().setDevice("USB");
        DeviceActivity device = Robolectric.setupActivity(DeviceActivity.class);
        device.findViewById(ViewIds.flBluetooth).performClick();
        device.findViewById(ViewIds.deviceBtn).performClick();
        ListView paired = (ListView) dialog().findViewById(ViewIds.btList);
        assertEquals("PAX D200 STAND-IN", ((TextView) paired.getAdapter().getView(0, null, paired).findViewById(ViewIds.tvName)).getText());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("BLUETOOTH", SessionManager.getInstance().getDevice());
        assertEquals("PAX D200 STAND-IN", DeviceRegistry.getInstance().getSelectedDeviceName());
        serve();
        await(() -> shadowOf(device).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(device).getNextStartedActivity().getComponent().getClassName());
    }

    static String footer(HomeActivity home) {
        return ((TextView) home.findViewById(ViewIds.flFooter).findViewById(ViewIds.tvConnected)).getText().toString();
    }

    @Test
    public void readerEventsOnTheFooterThenCardWithSignatureAndReceipt() throws Exception {
        SessionManager.getInstance().setDevice("BLUETOOTH");
        DeviceRegistry.getInstance().select(terminal.name);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertEquals(home.getString(ResourceIds.overlay_juspreaderwaiting), footer(home));
        home.findViewById(ViewIds.rllFooter).performClick(); // a reader is paired: choose it again
        assertEquals(DeviceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ConnectorIntent.getInstance().requestAttach();
        serve(); // OPEN: online footer, then the detection pairs with the reader and asks /posstate
        assertEquals(home.getString(ResourceIds.key_juspreaderconnectbluetooth), footer(home));
        await(() -> org.robolectric.util.ReflectionHelpers.getStaticField(ProgressDialogs.class, "dialog") == null);
        assertEquals(terminal.terminalId, SessionManager.getInstance().getSerial());

        terminal.present(new BluetoothTerminal.Card("4000000000000002", "2912", 0x80, true, 100000));
        HomeActivity.addToCart(new ProductDao(home).getProductByProductId(3));
        home.findViewById(ViewIds.payBtn).performClick();
        shadowOf((ListView) HomeActivity.paymentMethodDialog.findViewById(ViewIds.paymentMethods)).performItemClick(0);
        await(() -> HomeActivity.popupDialog != null && HomeActivity.popupDialog.findViewById(ViewIds.llSign) != null);
        android.view.View pad = ((android.view.ViewGroup) HomeActivity.popupDialog.findViewById(ViewIds.llSign)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 80, 40, 0));
        AlertDialog sign = HomeActivity.popupDialog;
        sign.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> HomeActivity.popupDialog != sign);
        AlertDialog receipt = HomeActivity.popupDialog;
        assertTrue(HomeActivity.currentText.length() > 0); // the signature goes with the receipt
        ((android.widget.EditText) receipt.findViewById(ViewIds.etEmail)).setText("client@example.com");
        ((android.widget.CheckBox) receipt.findViewById(ViewIds.cbAccept1)).performClick();
        receipt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !service.mails().isEmpty());
        assertEquals("client@example.com", service.mails().get(0).to);
        assertEquals(130, terminal.journal.get(0).amount);

        home.findViewById(ViewIds.rllFooter).performClick(); // unplug the reader
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        serve();
        assertEquals(home.getString(ResourceIds.overlay_juspreaderwaiting), footer(home));
    }

    @Test
    public void signedContactlessCardAsksForTheSignature() throws Exception {
        SessionManager.getInstance().setDevice("BLUETOOTH");
        DeviceRegistry.getInstance().select(terminal.name);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ConnectorIntent.getInstance().requestAttach();
        serve();
        await(() -> org.robolectric.util.ReflectionHelpers.getStaticField(ProgressDialogs.class, "dialog") == null);

        terminal.present(new BluetoothTerminal.Card("5413330089010012", "2701", 0x20, true, 100000));
        HomeActivity.addToCart(new ProductDao(home).getProductByProductId(3));
        HomeActivity.popupDialog = null;
        home.findViewById(ViewIds.payBtn).performClick();
        shadowOf((ListView) HomeActivity.paymentMethodDialog.findViewById(ViewIds.paymentMethods)).performItemClick(0);
        await(() -> HomeActivity.popupDialog != null && HomeActivity.popupDialog.isShowing());
        assertTrue(HomeActivity.popupDialog.findViewById(ViewIds.llSign) != null);
    }
}
