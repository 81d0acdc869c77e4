package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.GPSTracker;
import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;
import com.dravitro.smartphone.gui.SettingsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.bluetooth.BluetoothTerminal;

/**
 * The Bluetooth terminal's jobs through the app's own tasks in BLUETOOTH mode, against the stand-in
 * terminal and the stand-in payment service, logged in as the seed's mario.
 */
public class BluetoothTerminalTest extends ServiceTest {

    static final String TID = "12345678";
    BluetoothTerminal terminal;

    @Before
    public void linkToTerminal() throws Exception {
        logIn();
        // the app's screens load the connector service and the location tracker on the main thread
        ConnectorIntent.isOpened();
        GPSTracker.getInstance(activity);
        SessionManager.getInstance().setDevice("BLUETOOTH");
        SessionManager.getInstance().setSerial(TID);
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", TID);
        DeviceRegistry.getInstance().select(terminal.name);
        assertFalse(run(new BluetoothConnectThread(DeviceRegistry.getInstance().getDevice())).failed);
    }

    @After
    public void unlink() {
        BluetoothTicketFormatter.connection.disconnect();
        terminal.stop();
    }

    /** Runs a thread of the app to its end, or fails if the terminal leaves it waiting. */
    protected static <T extends Thread> T run(T t) throws InterruptedException {
        t.start();
        t.join(20000);
        assertFalse("still waiting for the terminal", t.isAlive());
        return t;
    }

    CardPaymentWorker pay(double amount) throws InterruptedException {
        CardPaymentWorker sale = new CardPaymentWorker();
        sale.amount = amount;
        sale.paymentType = PaymentType.CHIP_PIN;
        sale.signatureSupported = true;
        return run(sale);
    }

    JSONObject lastUploaded() {
        List<JSONObject> payments = service.payments("mario");
        return payments.get(payments.size() - 1);
    }

    String lastTicketSaved() throws Exception {
        List<JSONObject> tickets = service.tickets();
        return BluetoothTicketFormatter.format(Base64.decode(tickets.get(tickets.size() - 1).getString("ticket"), Base64.DEFAULT));
    }

    static class Capture extends PosMessageCallback {
        final CountDownLatch ran = new CountDownLatch(1);
        PosMessage seen;

        @Override
        public void run() {
            seen = getMessage();
            ran.countDown();
        }
    }

    @Test
    public void pairDetectPosStateAndFirstDll() throws Exception {
        MuxTask detect = run(new MuxTask());
        assertTrue(detect.resultState.isSuccess());
        assertEquals(TID, DeviceRegistry.getInstance().getSerialNumber());
        assertEquals("PAX D200 STAND-IN", detect.bin);
        assertEquals("0104", detect.contractCode);
        assertEquals("127.0.0.1:10521", terminal.host);
        assertTrue(lastTicketSaved().contains("DOWNLOAD OK"));
        assertEquals("00", run(new ReaderStatusTask()).status);
    }

    @Test
    public void cardPaymentApprovedIsRecordedAndUploaded() throws Exception {
        CardPaymentWorker sale = pay(12.5);
        assertTrue(sale.errorLog.isSuccess());
        assertEquals("1", sale.payment.result);
        assertEquals(PaymentType.CHIP_PIN, sale.paymentType);
        JSONObject sent = lastUploaded();
        assertEquals(1250, sent.getLong("amount"));
        assertEquals("************0010", sent.getString("pan"));
        assertEquals(TID, sent.getString("tid"));
        assertTrue(PaymentDao.getInstance().getAllPayments().isEmpty());
        assertEquals(1000000 - 1250, terminal.journal.get(0).card.balance);
    }

    @Test
    public void cardPaymentOverTheBalanceIsDeclined() throws Exception {
        terminal.present(new BluetoothTerminal.Card("5413330089010012", "2701", 0x20, false, 500));
        CardPaymentWorker sale = pay(12.5);
        assertTrue(sale.errorLog.hasFlag(16384));
        assertEquals("0", sale.payment.result);
        assertTrue(BluetoothTicketFormatter.format(sale.payment.getTicketBytes()).contains("DECLINED"));
    }

    @Test
    public void signatureCardAsksForSignatureAndLastTicketKeepsIt() throws Exception {
        terminal.present(new BluetoothTerminal.Card("4000000000000002", "2912", 0x80, true, 100000));
        assertEquals(PaymentType.MAGNETIC_SIGN, pay(9.9).paymentType);

        RecordSyncTask last = run(new RecordSyncTask());
        assertTrue(last.status.isSuccess());
        assertTrue(lastTicketSaved().contains("SIGNATURE"));

        Payment request = new Payment();
        request.paymentIdRemote = lastUploaded().getString("id");
        request.amount = 9.9;
        request.setPaymentType(PaymentType.CHIP_PIN);
        // its charge-off: the reply reports the magnetic read, and a charge-off asks for no signature
        assertEquals(PaymentType.MAGNETIC_PIN, run(new PaymentProcessor(request)).payment.getPaymentType());
    }

    @Test
    public void tokenRequestHandsTheCardDataToTheAcquirerCallback() throws Exception {
        Capture acquirer = new Capture();
        FullPaymentThread pay = run(new FullPaymentThread(TID, "00001250", true, acquirer, true, true));
        assertTrue(pay.success);
        assertTrue(pay.tokenResult.startsWith("TK"));
        // the acquirer request comes before the reply, on a dispatcher thread of its own
        assertTrue(acquirer.ran.await(10, TimeUnit.SECONDS));
        assertEquals(MessageType.__MPOS_ACQUIRER_REQ, acquirer.seen.getType());
        assertEquals("476173", new String(acquirer.seen.getField(EmvTag.__TAG_BIN_CARD.getCode()).getValue(), "UTF-8"));
    }

    @Test
    public void chargeOffReversesTheLastSaleOnce() throws Exception {
        pay(20.0);
        Payment request = new Payment();
        request.paymentIdRemote = lastUploaded().getString("id");
        request.amount = 20.0;
        request.setPaymentType(PaymentType.CHIP_PIN);
        PaymentProcessor chargeOff = run(new PaymentProcessor(request));
        assertTrue(chargeOff.status.isSuccess());
        assertEquals(-20.0, chargeOff.payment.amount, 0.001);
        assertEquals(-2000, lastUploaded().getLong("amount"));
        assertTrue(BluetoothTicketFormatter.format(chargeOff.responseBytes).startsWith("CHARGE-OFF"));

        PaymentProcessor again = run(new PaymentProcessor(request));
        assertEquals("0", again.payment.result);
    }

    @Test
    public void totalsThenClosingEmptiesTheJournal() throws Exception {
        pay(12.5);
        pay(0.5);
        SessionInitThread totals = run(new SessionInitThread());
        assertTrue(totals.result.isSuccess());
        assertEquals("13.00", totals.responseCode);

        TransactionSyncTask closing = run(new TransactionSyncTask());
        assertTrue(closing.status.isSuccess());
        assertEquals("13.00", closing.responseCode);
        assertTrue(lastTicketSaved().startsWith("CLOSING"));
        assertTrue(terminal.journal.isEmpty());
        assertEquals("0.00", run(new SessionInitThread()).responseCode);
    }

    @Test
    public void dllSavesItsTicket() throws Exception {
        KeyExchangeTask dll = run(new KeyExchangeTask(true));
        assertTrue(dll.status.isSuccess());
        assertTrue(BluetoothTicketFormatter.format(dll.responseBytes).contains("DOWNLOAD OK"));
        assertTrue(lastTicketSaved().contains("DOWNLOAD OK"));
    }

    @Test
    public void readinessCheckOpensTheMenuOnlyForTheTerminalsOwnId() throws Exception {
        assertTrue(run(new ReadinessCheckTask()).status.isSuccess());
        SessionManager.getInstance().setSerial("87654321");
        assertTrue(run(new ReadinessCheckTask()).status.hasFlag(32));
    }

    @Test
    public void firmwareFileReachesTheTerminal() throws Exception {
        byte[] file = new byte[1000];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 31);
        }
        FirmwareVerifier upload = run(new FirmwareVerifier(TID, file));
        assertTrue(upload.completed && upload.verified);
        assertFalse(upload.failed);
        assertArrayEquals(file, terminal.firmware);
    }

    @Test
    public void linkCheckDropsTheLink() throws Exception {
        assertTrue(run(new StatusCheckTask()).status.isSuccess());
        assertFalse(BluetoothTicketFormatter.isConnected());
        assertTrue(run(new ReaderStatusTask()).failed);
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens a row of the maintenance list and waits until its task has filled the terminal id. */
    static AdvanceddetailActivity detail(AdvancedActivity advanced, ListView rows, int row) throws InterruptedException {
        rows.performItemClick(null, row, row);
        AdvanceddetailActivity detail = Robolectric.buildActivity(AdvanceddetailActivity.class,
                shadowOf(advanced).getNextStartedActivity()).setup().get();
        return awaitDetail(detail);
    }

    /** Opens the upgrade row, confirms the download and waits until its task has ended. */
    static AdvanceddetailActivity upgrade(AdvancedActivity advanced, ListView rows) throws InterruptedException {
        rows.performItemClick(null, 6, 6);
        AdvanceddetailActivity upgrade = Robolectric.buildActivity(AdvanceddetailActivity.class,
                shadowOf(advanced).getNextStartedActivity()).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return awaitDetail(upgrade);
    }

    static AdvanceddetailActivity awaitDetail(AdvanceddetailActivity detail) throws InterruptedException {
        for (int i = 0; i < 800 && detail.tvTid.getText().length() == 0; i++) {
            idle(1);
        }
        idle(4);
        return detail;
    }

    /** Reader maintenance on the phone, from the settings: each screen filled by its task on the terminal. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
    public void phoneMaintenanceScreens() throws Exception {
        run(new MuxTask()); // the reader screen's detection after pairing
        pay(12.5);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ListView settingsRows = (ListView) settings.findViewById(WidgetIds.lvSettings);
        int maintenance = settingsRows.getAdapter().getCount() - 1;
        settingsRows.performItemClick(null, maintenance, maintenance);
        assertNull(shadowOf(settings).getNextStartedActivity()); // reader link down: only a notice
        SaleScreenTest.setReaderOpen(true);
        settingsRows.performItemClick(null, maintenance, maintenance);
        AdvancedActivity advanced = Robolectric.buildActivity(AdvancedActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) advanced.findViewById(WidgetIds.lvAdvanced);
        assertEquals(8, rows.getAdapter().getCount()); // the Bluetooth reader adds its menu

        AdvanceddetailActivity state = detail(advanced, rows, 0);
        assertEquals(TID, state.tvTid.getText().toString());
        assertEquals(state.getString(StringResourceIds.advanceddetail_configured), state.tvState.getText().toString());
        assertEquals("Hardware: PAX D200 STAND-IN", state.tvDetail1.getText().toString());
        assertEquals(View.VISIBLE, state.llVersionLayout.getVisibility());

        AdvanceddetailActivity totals = detail(advanced, rows, 1);
        assertEquals("12.50", totals.tvTotalsHost.getText().toString());
        assertTrue(totals.tvTicket.getText().toString().startsWith("TOTALS"));
        assertTrue(detail(advanced, rows, 2).tvTicket.getText().toString().contains("DOWNLOAD OK"));
        assertTrue(detail(advanced, rows, 3).tvTicket.getText().toString().contains("DOWNLOAD OK"));
        assertTrue(detail(advanced, rows, 5).tvTicket.getText().toString().startsWith("SALE"));
        AdvanceddetailActivity closing = detail(advanced, rows, 4);
        assertEquals("12.50", closing.tvTotalsHost.getText().toString());
        assertTrue(closing.tvTicket.getText().toString().startsWith("CLOSING"));
        assertTrue(terminal.journal.isEmpty());

        AdvanceddetailActivity upgrade = upgrade(advanced, rows);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(upgrade.getString(StringResourceIds.dialog_upgrade_success_title), shadowOf(done).getTitle().toString());
        assertNotNull(terminal.firmware);

        rows.performItemClick(null, 7, 7); // the reader's own menu: a check, no error
        idle(80);
        assertSame(done, ShadowAlertDialog.getLatestAlertDialog());

        withoutServedFile("firmware.bin"); // the download fails
        upgrade = upgrade(advanced, rows);
        assertEquals(upgrade.getString(StringResourceIds.error_communication), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
