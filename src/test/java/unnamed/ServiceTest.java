package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.bluetooth.BluetoothTerminal;
import stubs.printer.FiscalPrinter;
import stubs.server.PaymentService;

/**
 * Base of the tests that run the app's service tasks: a fresh stand-in payment service on a free
 * port for each test, the app pointed at it, fresh databases, and a logged-in session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTest {

    protected PaymentService service;
    protected Activity activity;

    @Before
    public void startService() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Class<?> dao : new Class<?>[] {PaymentDao.class, ReceiptDao.class, TicketDatabase.class}) {
            java.lang.reflect.Field f = dao.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        TimeUtil.initialize(activity.getApplicationContext());
        new PaymentDao(activity.getApplicationContext());
        new ReceiptDao(activity.getApplicationContext());
        new TicketDatabase(activity.getApplicationContext());
        service = new PaymentService().useAsService();
    }

    @After
    public void stopService() throws Exception {
        finishTasks(); // no task of this test posts its end into the next one's setup
        service.close();
        System.clearProperty("dravitro.service.url");
    }

    /** Makes the service answer 404 for one of the files it serves. */
    protected void withoutServedFile(String name) {
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(service, "files")).remove(name);
    }

    /** Logs in as the seed's mario, as LoginTask does before it stores the session. */
    protected void logIn() throws Exception {
        LoginRequestTask login = new LoginRequestTask();
        login.username = "mario";
        login.rawPassword = "demo123";
        login.start();
        login.join();
        SessionManager.getInstance().setToken(login.token);
    }

    /** Logs in as mario, as the tablet's log-in does, with the home tour seen and an empty cart. */
    protected void logInWithEmptyCart() throws Exception {
        run(new LoginTask(activity, "mario", "demo123"));
        CredentialStore.getInstance().setHome("toured");
        CartManager.getInstance().getLayout().clear();
        com.dravitro.tablet.gui.HomeActivity.cartItems.clear();
    }

    /** Runs a thread of the app to its end. */
    protected static <T extends Thread> T run(T thread) throws InterruptedException {
        thread.start();
        thread.join();
        return thread;
    }

    /**
     * Idles the main looper until the app's AsyncTasks started so far have ended (they run one at a
     * time), so that no job of a test opens the reader's link after the test has closed it.
     */
    protected static void finishTasks() throws InterruptedException {
        AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute();
        com.dravitro.smartphone.gui.LoginActivityTest.idleUntil(() -> last.getStatus() == AsyncTask.Status.FINISHED);
    }

    /** Pairs and connects the Bluetooth reader stand-in, as the reader screen leaves it, runs the body, then lets it go. */
    protected void withReader(ReaderJob job) throws Exception {
        com.dravitro.sdk.ConnectorIntent.isOpened();
        com.dravitro.sdk.GPSTracker.getInstance(activity);
        SessionManager.getInstance().setDevice("BLUETOOTH");
        SessionManager.getInstance().setSerial("12345678");
        BluetoothTerminal terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        try {
            DeviceRegistry.getInstance().select(terminal.name);
            org.junit.Assert.assertFalse(run(new BluetoothConnectThread(DeviceRegistry.getInstance().getDevice())).failed);
            job.run(terminal);
        } finally {
            SaleScreenTest.setReaderOpen(false);
            BluetoothTicketFormatter.connection.disconnect();
            terminal.stop();
            SessionManager.getInstance().setDevice("NOTHING");
        }
    }

    protected interface ReaderJob {
        void run(BluetoothTerminal terminal) throws Exception;
    }

    /** The printer stand-in saved in the settings, and the reader's ticket of the last payment (3) uploaded. */
    protected static FiscalPrinter printerAndLastTicket() throws Exception {
        FiscalPrinter printer = FiscalPrinter.shared();
        PrinterSettings.saveAddress(printer.host(), String.valueOf(printer.port()));
        Attachment ticket = new Attachment();
        ticket.nome = "T0001";
        ticket.mime = "1700007200";
        ticket.reserved1 = "3";
        ticket.setData(String.format("%-24s%-24s", "BAR CENTRALE", "TOTALE EUR 45,90").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        run(new SaveTicketTask(SessionManager.getInstance().getToken(), ticket));
        return printer;
    }

    /** Runs an AsyncTask of the app, then its onPostExecute on the main looper. */
    @SafeVarargs
    protected static <P, R> R run(AsyncTask<P, ?, R> task, P... params) throws Exception {
        task.execute(params);
        R result = task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
