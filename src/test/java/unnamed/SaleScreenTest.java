package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.KeyActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The phone's sale screen (KeyActivity) and its pages, driven through their views against the
 * payment service stand-in, as a logged-in user would.
 */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class SaleScreenTest extends ServiceTest {

    @Before
    public void session() throws Exception {
        logIn();
        CartManager.getInstance().getLayout().clear();
        KeyActivity.message = null;
        AmountKeypadFragment.amount = "";
        ProductKeypadFragment.amountInput = "";
        SessionManager.getInstance().setLastTransaction(null);
        setReaderOpen(false);
    }

    static void setReaderOpen(boolean open) throws Exception {
        java.lang.reflect.Field f = ConnectorIntent.class.getDeclaredField("opened");
        f.setAccessible(true);
        f.set(null, open);
    }

    static KeyActivity open(PagerType... pages) {
        TimeUtil.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        CartManager.getInstance().saveMainViews(Arrays.asList(pages));
        KeyActivity key = Robolectric.buildActivity(KeyActivity.class).setup().get();
        idle();
        return key;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    static android.widget.EditText editText(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText found = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static double storedAmount(Activity a) {
        return Double.longBitsToDouble(PreferenceManager.getDefaultSharedPreferences(a.getApplicationContext()).getLong("amount", 0));
    }

    @Test
    public void keypadSale() throws Exception {
        KeyActivity key = open(PagerType.PAGER_BASIC);
        for (int id : new int[] {WidgetIds.btn0, WidgetIds.btn1, WidgetIds.btn2, WidgetIds.btn3, WidgetIds.btn4,
                WidgetIds.btn5, WidgetIds.btn6, WidgetIds.btn7, WidgetIds.btn8, WidgetIds.btn9}) {
            click(key, id);
        }
        // a leading 0 is dropped and the ninth digit refused: 8 digits in cents
        assertEquals("\u20ac 123.456,78", text(key, WidgetIds.tvTotal));
        assertEquals(123456.78, storedAmount(key), 0.001);
        click(key, WidgetIds.btnC);
        assertEquals("\u20ac 12.345,67", text(key, WidgetIds.tvTotal));

        // without the reader, Pay only warns
        click(key, WidgetIds.ivPaySmall);
        assertEquals(key.getString(StringResourceIds.key_checkjusp), shadowOf(dialog()).getMessage().toString());
        assertNull(key.paymentTypeDialog);

        setReaderOpen(true);
        click(key, WidgetIds.ivPaySmall);
        ListView types = (ListView) shadowOf(key.paymentTypeDialog).getView();
        assertTrue(key.paymentTypeDialog.isShowing());
        assertEquals(key.getString(StringResourceIds.paymenttype_card), types.getAdapter().getItem(0));
    }

    /** Idles the main looper until the condition holds, while the app's tasks run in the background. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static android.app.Fragment page(Activity a) {
        return a.getFragmentManager().findFragmentById(WidgetIds.flContainer);
    }

    @Test
    public void cashPaymentThenReceipt() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        CartManager.getInstance().setItems(new java.util.ArrayList<>(Arrays.asList(product(1, "Bar", "Caffe", 1.10, true))));
        CartManager.getInstance().getLayout().add(product(1, "Bar", "Caffe", 1.10, true));
        setReaderOpen(true);
        int before = service.payments("mario").size();
        KeyActivity key = open(PagerType.PAGER_BASIC);
        for (int id : new int[] {WidgetIds.btn1, WidgetIds.btn2, WidgetIds.btn5, WidgetIds.btn0}) {
            click(key, id);
        }
        click(key, WidgetIds.ivPaySmall);
        ListView types = (ListView) shadowOf(key.paymentTypeDialog).getView();
        assertEquals(key.getString(StringResourceIds.paymenttype_cash), types.getAdapter().getItem(1));
        types.performItemClick(null, 1, 1);
        waitFor(() -> page(key) instanceof ReceiptFragment);
        assertEquals(0.0, storedAmount(key), 0.0);
        assertEquals(0, CartManager.getInstance().getLayout().size()); // the cart goes, the catalogue stays
        assertEquals(1, CartManager.getInstance().getItems().size());
        assertEquals(before + 1, service.payments("mario").size());
        assertEquals(1250, service.payments("mario").get(before).getLong("amount"));

        // the terms box must be ticked before anything is sent
        ((TextView) key.findViewById(WidgetIds.etReceiptMail)).setText("cliente@example.com");
        click(key, WidgetIds.btnReceiptSend);
        assertEquals(key.getString(StringResourceIds.receipt_acceptlicense), shadowOf(dialog()).getMessage().toString());
        key.findViewById(WidgetIds.cbReceipt).performClick();
        click(key, WidgetIds.btnReceiptSend);
        waitFor(() -> page(key) instanceof PagerFragment);
        assertEquals("cliente@example.com", service.mails().get(service.mails().size() - 1).to);
    }

    @Test
    public void signatureThenSkip() throws Exception {
        KeyActivity key = Robolectric.buildActivity(KeyActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KeyActivity.class).putExtra("FRAGMENT_STATE", 201)).setup().get();
        idle();
        assertTrue(page(key) instanceof SignFragment);
        click(key, WidgetIds.btnNext); // nothing signed yet
        assertTrue(page(key) instanceof SignFragment);
        View pad = ((android.view.ViewGroup) key.findViewById(WidgetIds.llSign)).getChildAt(0);
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_UP, 80, 40, 0));
        click(key, WidgetIds.btnNext);
        assertTrue(page(key) instanceof ReceiptFragment);
        assertNotNull(ReceiptFragment.receiptId);
        click(key, WidgetIds.btnReceiptSkip);
        waitFor(() -> page(key) instanceof PagerFragment);
        assertEquals(1, ReceiptDao.getInstance().getAllReceipts().size());
    }

    static Product product(int id, String category, String name, double price, boolean favourite) {
        return new Product(id, 1, category, name, price, true, null, favourite, new byte[0], "", "0");
    }

    @Test
    public void productsToCart() throws Exception {
        CartManager.getInstance().setItems(new java.util.ArrayList<>(Arrays.asList(product(1, "Bar", "Caffe", 1.10, true),
                product(2, "Bar", "Cornetto", 1.40, false), product(3, "Cucina", "Toast", 3.50, false))));
        KeyActivity key = open(PagerType.PAGER_GRID, PagerType.PAGER_LIST);
        android.widget.GridView grid = (android.widget.GridView) key.findViewById(WidgetIds.gvProducts);
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals("1", text(key, WidgetIds.tvCart));
        assertEquals("\u20ac 1,10", text(key, WidgetIds.tvTotal));
        assertEquals(1.10, storedAmount(key), 0.001);

        ((android.support.v4.view.ViewPager) key.findViewById(WidgetIds.pager)).setCurrentItem(1);
        idle();
        assertEquals("\u25cb \u25cf", text(key, WidgetIds.flIndicator));
        ListView categories = (ListView) key.findViewById(WidgetIds.lvCategories);
        categories.performItemClick(null, 1, 1); // Cucina
        idle();
        ListView products = (ListView) key.findViewById(WidgetIds.lvProducts);
        products.performItemClick(null, 0, 0);
        idle();
        assertEquals("Toast", CartManager.getInstance().getLayout().get(1).getProductName());
        assertEquals("2", text(key, WidgetIds.tvCart));
        assertEquals("\u20ac 4,60", text(key, WidgetIds.tvTotal));
    }

    @Test
    public void barFollowsTheCartClearedThere() throws Exception {
        CartManager.getInstance().setItems(new java.util.ArrayList<>(Arrays.asList(product(1, "Bar", "Caffe", 1.10, true))));
        TimeUtil.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        CartManager.getInstance().saveMainViews(Arrays.asList(PagerType.PAGER_GRID));
        org.robolectric.android.controller.ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class).setup();
        KeyActivity key = controller.get();
        idle();
        android.widget.GridView grid = (android.widget.GridView) key.findViewById(WidgetIds.gvProducts);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals("2", text(key, WidgetIds.tvCart));

        click(key, WidgetIds.tvCart); // the cart opens from the bar
        controller.pause().stop();
        com.dravitro.smartphone.gui.CartActivity cart = PhoneScreensTest.start(com.dravitro.smartphone.gui.CartActivity.class,
                shadowOf(key).getNextStartedActivity());
        click(cart, WidgetIds.btnClear);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(cart.isFinishing());
        controller.restart().resume();
        assertEquals("0", text(key, WidgetIds.tvCart));
        assertEquals("\u20ac 0,00", text(key, WidgetIds.tvTotal));
    }

    @Test
    public void photoAndNoteToCart() throws Exception {
        KeyActivity key = open(PagerType.PAGER_KEY);
        click(key, WidgetIds.btn4);
        click(key, WidgetIds.btn2);
        assertEquals("\u20ac 0,42", text(key, WidgetIds.tvSubAmount));

        click(key, WidgetIds.ivLeft); // the note
        AlertDialog note = dialog();
        editText(note.getWindow().getDecorView()).setText("caffe al banco");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("caffe al banco", KeyActivity.getMessage());

        // gallery (33) -> crop (35) -> the photo on the page
        java.io.File picked = new java.io.File(key.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        click(key, WidgetIds.ivRight);
        dialog().findViewById(WidgetIds.llGallery).performClick();
        Intent pick = shadowOf(key).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(key).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        Intent crop = shadowOf(key).getNextStartedActivity();
        com.dravitro.smartphone.tools.camera.CropImage cropper = Robolectric.buildActivity(com.dravitro.smartphone.tools.camera.CropImage.class, crop).setup().get();
        cropper.findViewById(WidgetIds.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(key).receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(ProductKeypadFragment.photoBitmap);
        assertEquals(40, ProductKeypadFragment.photoBitmap.getWidth()); // cropped square

        click(key, WidgetIds.btnPlus);
        Product added = CartManager.getInstance().getLayout().get(0);
        assertEquals("caffe al banco", added.getProductName());
        assertEquals(0.42, added.getPrice(), 0.001);
        assertEquals("1", text(key, WidgetIds.tvCart));
        assertNull(KeyActivity.getMessage());
        assertNull(ProductKeypadFragment.photoBitmap);
        assertEquals("\u20ac 0,00", text(key, WidgetIds.tvSubAmount));
    }

    @Test
    public void readerEvents() throws Exception {
        SessionManager.getInstance().setDevice("USB");
        KeyActivity key = open(PagerType.PAGER_BASIC);
        assertEquals(key.getString(StringResourceIds.key_juspreaderdisconnectusb), text(key, WidgetIds.tvConnected));
        key.sendBroadcast(new Intent("com.dravitro.OPEN").setPackage(key.getPackageName()));
        idle();
        assertEquals(key.getString(StringResourceIds.key_juspreaderconnectusb), text(key, WidgetIds.tvConnected));
        // the sync that follows finds no terminal on the USB link
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals(key.getString(StringResourceIds.error_device_none), shadowOf(dialog()).getMessage().toString());
        assertEquals(104, shadowOf(key).getResultCode());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        key.sendBroadcast(new Intent("com.dravitro.CLOSE").setPackage(key.getPackageName()));
        idle();
        assertEquals(key.getString(StringResourceIds.key_juspreaderdisconnectusb), text(key, WidgetIds.tvConnected));

        // the audio reader first shows its disclaimer; OK shows it connected
        SessionManager.getInstance().setDevice("AUDIO");
        key.sendBroadcast(new Intent("com.dravitro.OPEN").setPackage(key.getPackageName()));
        idle();
        assertEquals(key.getString(StringResourceIds.disclaimer_audio_title), shadowOf(dialog()).getTitle().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(key.getString(StringResourceIds.key_juspreaderconnect), text(key, WidgetIds.tvConnected));
    }

    @Test
    public void printTicket() throws Exception {
        SessionManager.getInstance().setDevice("USB");
        KeyActivity key = open(PagerType.PAGER_BASIC);
        byte[] ticket = String.format("%-24s%-24s", "BAR CENTRALE", "TOTALE EUR 12,50").getBytes("ISO-8859-1");
        key.showTicket(ticket, "Ticket");
        dialog().findViewById(WidgetIds.btnPrint).performClick();
        idle();
        assertEquals(key.getString(StringResourceIds.printer_not_found_title), shadowOf(dialog()).getTitle().toString());

        stubs.printer.BluetoothPrinter printer = new stubs.printer.BluetoothPrinter("PRINTER-1", "00:11:22:33:44:55");
        DeviceRegistry.getInstance().select("PAX D200"); // the Bluetooth reader, not the printer
        PrinterSettings.saveAddress("127.0.0.1", "9100");
        // chosen as a user does: Settings -> Printer -> Bluetooth printer -> the list
        com.dravitro.smartphone.gui.SettingsActivity settings = Robolectric.setupActivity(com.dravitro.smartphone.gui.SettingsActivity.class);
        ((ListView) settings.findViewById(WidgetIds.lvSettings)).performItemClick(null, 3, 3);
        Activity menu = Robolectric.buildActivity(com.dravitro.smartphone.gui.printer.MenuActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((ListView) menu.findViewById(WidgetIds.lvSettings)).performItemClick(null, 1, 1);
        Activity list = Robolectric.buildActivity(com.dravitro.smartphone.gui.printer.PrinterActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((ListView) list.findViewById(WidgetIds.listView)).performItemClick(null, 0, 0);
        list.findViewById(WidgetIds.btnNext).performClick();
        key.showTicket(ticket, "Ticket");
        dialog().findViewById(WidgetIds.btnPrint).performClick();
        waitFor(() -> printer.received().length > 0);
        assertEquals("BAR CENTRALE            \nTOTALE EUR 12,50        \n", new String(printer.received(), "ISO-8859-1"));
        assertEquals("PAX D200", DeviceRegistry.getInstance().getDeviceName());
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuRowsAndLogout() throws Exception {
        CartManager.getInstance().getLayout().add(product(1, "Bar", "Caffe", 1.10, true));
        com.dravitro.smartphone.gui.MenuActivity menu = Robolectric.setupActivity(com.dravitro.smartphone.gui.MenuActivity.class);
        ListView rows = (ListView) menu.findViewById(WidgetIds.lvSettings);
        String[] screens = {"BookedActivity", "PaymentActivity", "ListpaymentsActivity", "ChosenpaymentsActivity",
                "ReportActivity", "SettingsActivity", "ShareActivity", "SupportActivity"};
        assertEquals(screens.length, rows.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            rows.performItemClick(null, i, i);
            assertEquals("com.dravitro.smartphone.gui." + screens[i], next(menu));
        }
        ((ListView) menu.findViewById(WidgetIds.lvViews)).performItemClick(null, 0, 0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("com.dravitro.smartphone.gui.LoginActivity", next(menu));
        assertEquals(0, CartManager.getInstance().getLayout().size());
        assertEquals(0.0, storedAmount(menu), 0.0);
    }

    @Test
    public void settingsRows() throws Exception {
        com.dravitro.smartphone.gui.SettingsActivity settings = Robolectric.setupActivity(com.dravitro.smartphone.gui.SettingsActivity.class);
        ListView rows = (ListView) settings.findViewById(WidgetIds.lvSettings);
        rows.performItemClick(null, 0, 0);
        assertEquals("com.dravitro.smartphone.gui.DeviceActivity", next(settings));
        rows.performItemClick(null, 1, 1);
        assertEquals("com.dravitro.smartphone.gui.PaymenttypeActivity", next(settings));
    }

    @Test
    public void cardPaymentChoosesTheContractAndReportsASilentReader() throws Exception {
        CartManager.getInstance().setContractsAvailable(true);
        CartManager.getInstance().setContracts(Arrays.asList("ACQ-1", "ACQ-2"));
        SessionManager.getInstance().setDevice("BLUETOOTH");
        setReaderOpen(true); // open, but no terminal answers
        KeyActivity key = open(PagerType.PAGER_BASIC);
        click(key, WidgetIds.btn5);
        click(key, WidgetIds.ivPaySmall);
        ((ListView) shadowOf(key.paymentTypeDialog).getView()).performItemClick(null, 0, 0); // card
        idle();
        ListView contracts = (ListView) shadowOf(key.alertDialog).getView();
        assertEquals("ACQ-2", contracts.getAdapter().getItem(1));
        contracts.performItemClick(null, 1, 1);
        waitFor(() -> dialog() != key.alertDialog && dialog().isShowing());
        assertEquals(key.getString(StringResourceIds.error_communication), shadowOf(dialog()).getMessage().toString());
        assertEquals(105, shadowOf(key).getResultCode());
    }

    @Test
    public void bookedPageTakesABooking() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        KeyActivity key = open(PagerType.PAGER_BOOK);
        ListView books = (ListView) key.findViewById(WidgetIds.lvBooks);
        waitFor(() -> books.getAdapter().getCount() > 0);
        books.performItemClick(null, 0, 0);
        idle();
        ListView types = (ListView) shadowOf(dialog()).getView();
        types.performItemClick(null, 1, 1); // cash
        waitFor(() -> shadowOf(key).peekNextStartedActivity() != null);
        Intent next = shadowOf(key).getNextStartedActivity();
        assertEquals(KeyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(202, next.getIntExtra("FRAGMENT_STATE", 0));
    }

    @Test
    public void pagesFollowTheSavedOrderOnReturn() throws Exception {
        org.robolectric.android.controller.ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class);
        TimeUtil.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        CartManager.getInstance().saveMainViews(Arrays.asList(PagerType.PAGER_BASIC));
        KeyActivity key = controller.setup().get();
        idle();
        assertNotNull(key.findViewById(WidgetIds.ivPaySmall));
        controller.pause().stop();
        // the settings saved four pages and asked for a refresh
        CartManager.getInstance().saveMainViews(Arrays.asList(PagerType.PAGER_GRID, PagerType.PAGER_KEY, PagerType.PAGER_LIST, PagerType.PAGER_BOOK));
        KeyActivity.needsRefresh = true;
        controller.restart().resume();
        idle();
        assertEquals(4, ((android.support.v4.view.ViewPager) key.findViewById(WidgetIds.pager)).getAdapter().getCount());
        assertNotNull(key.findViewById(WidgetIds.gvProducts));
        assertNull(key.findViewById(WidgetIds.ivPaySmall));
        assertEquals("\u25cf \u25cb \u25cb \u25cb", text(key, WidgetIds.flIndicator));
    }
}
