package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SaleScreenTest.click;
import static unnamed.SaleScreenTest.dialog;
import static unnamed.SaleScreenTest.editText;
import static unnamed.SaleScreenTest.idle;
import static unnamed.SaleScreenTest.open;
import static unnamed.SaleScreenTest.product;
import static unnamed.SaleScreenTest.setReaderOpen;
import static unnamed.SaleScreenTest.storedAmount;
import static unnamed.SaleScreenTest.text;
import static unnamed.SaleScreenTest.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.dravitro.smartphone.gui.BookedActivity;
import com.dravitro.smartphone.gui.CartActivity;
import com.dravitro.smartphone.gui.ChosenpaymentsActivity;
import com.dravitro.smartphone.gui.KeyActivity;
import com.dravitro.smartphone.gui.ListpaymentsActivity;
import com.dravitro.smartphone.gui.MenuActivity;
import com.dravitro.smartphone.gui.PaymentActivity;
import com.dravitro.smartphone.gui.PaymenttypeActivity;
import com.dravitro.smartphone.gui.ReportActivity;
import com.dravitro.smartphone.gui.ShareActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.printer.BluetoothPrinter;
import stubs.printer.FiscalPrinter;
import stubs.server.PaymentService;

/**
 * The phone screens reached from the menu and the cart, driven through their views against the
 * payment service and printer stand-ins, as a logged-in user would.
 */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class PhoneScreensTest extends ServiceTest {

    @Before
    public void session() throws Exception {
        logIn();
        CartManager.getInstance().getLayout().clear();
        AppConfig.getInstance().paymentMode = "1";
        AppConfig.getInstance().cardFlag = false;
        PaymentActivity.currentPayment = null;
        setReaderOpen(false);
    }

    @After
    public void forgetReader() {
        SessionManager.getInstance().setSerial(null);
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    /** Clicks a view of the list row that the adapter binds at that position. */
    static void clickRow(android.widget.ArrayAdapter adapter, int position, int id) {
        adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication())).findViewById(id).performClick();
        idle();
    }

    /** Picks a day in the date picker that the field opens. */
    static DatePickerDialog pick(Activity a, int field, int year, int month, int day) {
        click(a, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    @Test
    public void cartOpensFromTheSaleScreenAndIsEdited() throws Exception {
        KeyActivity key = open(PagerType.PAGER_GRID); // the keypad page has no cart button
        click(key, WidgetIds.tvCart);
        assertEquals(key.getString(StringResourceIds.error_emptycart), message());

        Product coffee = product(1, "Bar", "Caffe", 1.10, true), toast = product(2, "Cucina", "Toast", 2.50, false);
        CartManager.getInstance().getLayout().addAll(Arrays.asList(coffee, coffee, toast));
        click(key, WidgetIds.tvCart);
        Intent next = shadowOf(key).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());

        CartActivity cart = start(CartActivity.class, next);
        assertEquals(2, cart.productAdapter.getCount()); // Caffe x2, Toast x1
        clickRow(cart.productAdapter, 1, WidgetIds.btnAdd);
        assertEquals(4, CartManager.getInstance().getLayout().size());
        assertEquals(7.20, storedAmount(cart), 0.001);
        assertEquals(String.format("\u20ac %.2f", 7.20), text(cart, WidgetIds.tvCart));
        clickRow(cart.productAdapter, 0, WidgetIds.btnMinus);
        clickRow(cart.productAdapter, 0, WidgetIds.btnMinus);
        assertEquals(1, cart.productAdapter.getCount()); // the row at 0 goes
        assertEquals(5.00, storedAmount(cart), 0.001);

        click(cart, WidgetIds.btnClear);
        assertEquals(cart.getString(StringResourceIds.warning_clear_cart_body), message());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, CartManager.getInstance().getLayout().size());
        assertEquals(0.0, storedAmount(cart), 0.0);
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void cartRefusesSevenDigitsAndClosesWhenItsLastUnitGoes() throws Exception {
        CartManager.getInstance().getLayout().add(product(3, "Auto", "Furgone", 600000.00, false));
        CartActivity cart = start(CartActivity.class);
        clickRow(cart.productAdapter, 0, WidgetIds.btnAdd); // 1,200,000.00
        assertEquals(cart.getString(StringResourceIds.error_exceedamount), message());
        assertEquals(1, CartManager.getInstance().getLayout().size());
        assertFalse(CartActivity.checkAmount(cart, 12000000.00)); // its text is 1.2E7
        clickRow(cart.productAdapter, 0, WidgetIds.btnMinus);
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutPaysTheCartInCashThenShowsTheReceiptPage() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        CartManager.getInstance().getLayout().addAll(Arrays.asList(product(1, "Bar", "Caffe", 1.10, true), product(2, "Bar", "Cornetto", 1.40, false)));
        int before = service.payments("mario").size();
        KeyActivity key = open(PagerType.PAGER_BASIC);
        CartActivity cart = start(CartActivity.class);

        click(cart, WidgetIds.btnPay);
        assertEquals(cart.getString(StringResourceIds.key_checkjusp), message());
        setReaderOpen(true);
        SessionManager.getInstance().setSerial("SER123"); // the paired reader's serial
        AppConfig.getInstance().paymentMode = "2";
        click(cart, WidgetIds.btnPay);
        assertEquals(cart.getString(StringResourceIds.error_payment_unauthorised), message());
        AppConfig.getInstance().paymentMode = "1";

        click(cart, WidgetIds.btnPay);
        ListView types = (ListView) shadowOf(dialog()).getView();
        assertEquals(cart.getString(StringResourceIds.paymenttype_cash), types.getAdapter().getItem(1));
        types.performItemClick(null, 1, 1);
        waitFor(() -> SaleScreenTest.page(key) instanceof ReceiptFragment);
        assertTrue(cart.isFinishing());
        assertEquals(0, CartManager.getInstance().getLayout().size());
        assertEquals(0.0, storedAmount(cart), 0.0);
        assertEquals(before + 1, service.payments("mario").size());
        assertEquals(250, service.payments("mario").get(before).getLong("amount"));
    }

    /** A declined card's ticket prints on the Bluetooth printer chosen in the list, and only on it. */
    @Test
    public void declinedCheckoutTicketNeedsTheChosenPrinter() throws Exception {
        BluetoothPrinter printer = new BluetoothPrinter("PRINTER-1", "00:11:22:33:44:55");
        withReader(terminal -> {
            setReaderOpen(true);
            PrinterSettings.saveAddress("127.0.0.1", "9100"); // a network printer, but none chosen in the list
            CartManager.getInstance().getLayout().add(product(3, "Auto", "Scooter", 12000.00, false)); // over the card's balance
            open(PagerType.PAGER_BASIC); // the sale screen, under the cart
            CartActivity cart = start(CartActivity.class);
            declineAndPrint(cart);
            assertEquals(cart.getString(StringResourceIds.printer_not_found_title), shadowOf(dialog()).getTitle().toString());
            PrinterSettings.setDeviceName("PRINTER-1");
            declineAndPrint(cart);
            waitFor(() -> printer.received().length > 0);
            assertTrue(new String(printer.received(), StandardCharsets.ISO_8859_1).contains("EUR 12000.00\nDECLINED\n"));
        });
    }

    /** Pays the cart by card, which the terminal declines, and prints the ticket the dialog shows. */
    static void declineAndPrint(CartActivity cart) throws Exception {
        click(cart, WidgetIds.btnPay);
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0); // card
        waitFor(() -> dialog().findViewById(WidgetIds.btnPrint) != null);
        assertEquals(cart.getString(StringResourceIds.dialog_operationko), shadowOf(dialog()).getTitle().toString());
        dialog().findViewById(WidgetIds.btnPrint).performClick();
        idle();
    }

    @Test
    public void bookedPaymentsAreCancelledAndPaid() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        KeyActivity key = open(PagerType.PAGER_BASIC);
        BookedActivity booked = start(BookedActivity.class);
        waitFor(() -> booked.bookings.size() == 4);

        String cancelled = "B" + ((PaymentRecord) booked.bookings.get(1)).getStan();
        clickRow(booked.adapter, 1, WidgetIds.ivCancel);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> booked.bookings.size() == 3);
        assertEquals("cancelled", service.bookingState(cancelled));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // the card with the reader closed: only a notice, the sale screen's cart stays
        CartManager.getInstance().getLayout().add(product(1, "Bar", "Caffe", 1.10, true));
        clickRow(booked.adapter, 0, WidgetIds.llDetails);
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 0, 0);
        assertEquals(booked.getString(StringResourceIds.key_checkjusp), message());
        assertEquals(1, CartManager.getInstance().getLayout().size());

        String paid = "B" + ((PaymentRecord) booked.bookings.get(0)).getStan();
        clickRow(booked.adapter, 0, WidgetIds.llDetails);
        ((ListView) shadowOf(dialog()).getView()).performItemClick(null, 1, 1); // cash
        waitFor(() -> shadowOf(key).peekNextStartedActivity() != null);
        Intent next = shadowOf(key).getNextStartedActivity();
        assertEquals(KeyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(202, next.getIntExtra("FRAGMENT_STATE", 0));
        assertEquals("paid", service.bookingState(paid));

        // the refresh button loads what is left
        click(booked, WidgetIds.ivLeft);
        waitFor(() -> booked.bookings.size() == 2);
        assertEquals(View.VISIBLE, booked.listView.getVisibility());
    }

    @Test
    public void lastPaymentIsShownMailedAndPrinted() throws Exception {
        FiscalPrinter printer = printerAndLastTicket();

        MenuActivity menu = start(MenuActivity.class);
        ((ListView) menu.findViewById(WidgetIds.lvSettings)).performItemClick(null, 1, 1);
        PaymentActivity payment = start(PaymentActivity.class, shadowOf(menu).getNextStartedActivity());
        waitFor(() -> text(payment, WidgetIds.tvAmount).length() > 0);
        assertEquals(String.format("\u20ac %.02f", 45.90), text(payment, WidgetIds.tvAmount));
        assertEquals("3", text(payment, WidgetIds.tvReceiptNumber));
        assertTrue(PaymentActivity.isLastPayment);
        assertTrue(text(payment, WidgetIds.tvTicket).contains("BAR CENTRALE"));

        int mails = service.mails().size();
        click(payment, WidgetIds.btnSendReceipt);
        AlertDialog ask = dialog();
        EditText address = editText(ask.getWindow().getDecorView());
        address.setText("cliente@");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(address.getError());
        assertTrue(ask.isShowing());
        address.setText("cliente@example.com");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> service.mails().size() > mails);
        assertEquals("cliente@example.com", service.mails().get(mails).to);
        waitFor(() -> payment.getString(StringResourceIds.receipt_sended).equals(message()));

        int printed = printer.tickets().size();
        click(payment, WidgetIds.tvPrint);
        waitFor(() -> printer.tickets().size() > printed);
        assertEquals(Arrays.asList("          BAR CENTRALE", "        TOTALE EUR 45,90"), printer.tickets().get(printed));
    }

    @Test
    public void noPaymentsYet() throws Exception {
        LoginRequestTask login = new LoginRequestTask();
        login.username = "lucia";
        login.rawPassword = "secret9";
        SessionManager.getInstance().setToken(run(login).token);
        PaymentActivity payment = start(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("isLast", true));
        waitFor(() -> payment.findViewById(WidgetIds.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, payment.findViewById(WidgetIds.scrollView).getVisibility());
    }

    @Test
    public void lastCardPaymentIsChargedOffOnTheReader() throws Exception {
        withReader(terminal -> {
            CardPaymentWorker sale = new CardPaymentWorker();
            sale.amount = 20.0;
            sale.paymentType = PaymentType.CHIP_PIN;
            assertTrue(run(sale).errorLog.isSuccess());
            setReaderOpen(true);

            KeyActivity key = open(PagerType.PAGER_BASIC);
            PaymentActivity payment = start(PaymentActivity.class, new Intent(key, PaymentActivity.class).putExtra("isLast", true));
            waitFor(() -> text(payment, WidgetIds.tvAmount).length() > 0);
            click(payment, WidgetIds.btnChargeoff);
            waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
            Intent next = shadowOf(payment).getNextStartedActivity();
            assertEquals(KeyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(202, next.getIntExtra("FRAGMENT_STATE", 0));
            assertEquals(View.GONE, payment.findViewById(WidgetIds.btnChargeoff).getVisibility());
            List<org.json.JSONObject> payments = service.payments("mario");
            assertEquals(-2000, payments.get(payments.size() - 1).getLong("amount"));

            // a payment that is not the last one goes to the support screen
            PaymentListTask listed = new PaymentListTask();
            listed.token = SessionManager.getInstance().getToken();
            listed.startTimestamp = "0";
            listed.endTimestamp = "9999999999";
            Payment first = run(listed).payments.get(0);
            PaymentActivity older = start(PaymentActivity.class, new Intent(key, PaymentActivity.class).putExtra("payment", first).putExtra("isLast", false));
            click(older, WidgetIds.btnChargeoff);
            assertEquals(com.dravitro.smartphone.gui.SupportActivity.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void paymentsOfAChosenPeriodOpenOneByOne() throws Exception {
        ChosenpaymentsActivity chosen = start(ChosenpaymentsActivity.class);
        click(chosen, WidgetIds.btnNext);
        assertNotNull(((EditText) chosen.findViewById(WidgetIds.etStart)).getError());
        assertNotNull(((EditText) chosen.findViewById(WidgetIds.etEnd)).getError());

        DatePickerDialog picker = pick(chosen, WidgetIds.etStart, 2023, Calendar.NOVEMBER, 14);
        assertEquals("14/11/2023", text(chosen, WidgetIds.etStart));
        pick(chosen, WidgetIds.etEnd, 2023, Calendar.NOVEMBER, 1);
        click(chosen, WidgetIds.btnNext);
        assertEquals(chosen.getString(StringResourceIds.error_date_mismatch), ((EditText) chosen.findViewById(WidgetIds.etEnd)).getError().toString());
        click(chosen, WidgetIds.etEnd); // opens on today, not a month on
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMonth());
        pick(chosen, WidgetIds.etEnd, 2023, Calendar.NOVEMBER, 30);
        click(chosen, WidgetIds.btnNext);

        ListpaymentsActivity list = start(ListpaymentsActivity.class, shadowOf(chosen).getNextStartedActivity());
        waitFor(() -> ListpaymentsActivity.adapter.getCount() == 3);
        assertEquals(list.getString(StringResourceIds.paymenttype_cash), ((PaymentItem) ListpaymentsActivity.adapter.getItem(1)).getTitle());
        ((ListView) list.findViewById(WidgetIds.lvPayments)).performItemClick(null, 1, 1);
        PaymentActivity payment = start(PaymentActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(String.format("\u20ac %.02f", 3.00), text(payment, WidgetIds.tvAmount));
        assertEquals("Bar", text(payment, WidgetIds.tvNote));
        assertFalse(PaymentActivity.isLastPayment);
    }

    @Test
    public void todaysPaymentsAreNoneAndAFailedLoadCloses() throws Exception {
        MenuActivity menu = start(MenuActivity.class);
        ((ListView) menu.findViewById(WidgetIds.lvSettings)).performItemClick(null, 2, 2);
        Intent today = shadowOf(menu).getNextStartedActivity();
        ListpaymentsActivity list = start(ListpaymentsActivity.class, today);
        waitFor(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(StringResourceIds.error_emptylist), list.emptyView.getText().toString());

        System.setProperty("dravitro.service.url", "https://localhost:1");
        ListpaymentsActivity failed = start(ListpaymentsActivity.class, today);
        waitFor(failed::isFinishing);
        assertEquals(failed.getString(StringResourceIds.error_generic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportIsMailedForTheChosenDays() throws Exception {
        ReportActivity report = start(ReportActivity.class);
        pick(report, WidgetIds.etStart, 2023, Calendar.NOVEMBER, 1);
        pick(report, WidgetIds.etEnd, 2023, Calendar.NOVEMBER, 30);
        ReportActivity.emailField.setText("capo@");
        click(report, WidgetIds.btnSend);
        assertEquals(report.getString(StringResourceIds.error_email), ReportActivity.emailField.getError().toString());

        ReportActivity.emailField.setText("capo@example.com");
        click(report, WidgetIds.btnSend);
        waitFor(() -> dialog() != null && report.getString(StringResourceIds.report_dialog_ok).equals(message()));
        List<PaymentService.Mail> mails = service.mails();
        assertEquals("capo@example.com", mails.get(mails.size() - 1).to);
        assertEquals("report", mails.get(mails.size() - 1).kind);
    }

    @Test
    public void inviteIsSent() throws Exception {
        ShareActivity share = start(ShareActivity.class);
        EditText address = (EditText) share.findViewById(WidgetIds.etEmail);
        address.setText("amico");
        click(share, WidgetIds.btnSend);
        assertEquals(share.getString(StringResourceIds.error_field_required), address.getError().toString());
        address.setText("amico@example.com");
        click(share, WidgetIds.btnSend);
        waitFor(() -> dialog() != null && share.getString(StringResourceIds.share_dialog_ok).equals(message()));
        List<PaymentService.Mail> mails = service.mails();
        assertEquals("amico@example.com", mails.get(mails.size() - 1).to);
    }

    @Test
    public void paymentTypeSwitchesSetTheOfferedTypes() throws Exception {
        PaymenttypeActivity types = start(PaymenttypeActivity.class);
        Switch cash = (Switch) types.findViewById(WidgetIds.switchCash), manual = (Switch) types.findViewById(WidgetIds.switchDigit);
        assertFalse(cash.isChecked());
        cash.performClick();
        assertTrue(CartManager.getInstance().getPaymentCash());
        assertFalse(manual.isEnabled()); // the account does not allow manual entry
        assertFalse(types.findViewById(WidgetIds.switchCard).isEnabled());

        AppConfig.getInstance().cardFlag = true;
        types = start(PaymenttypeActivity.class);
        assertTrue(((Switch) types.findViewById(WidgetIds.switchCash)).isChecked());
        manual = (Switch) types.findViewById(WidgetIds.switchDigit);
        manual.performClick();
        assertTrue(CartManager.getInstance().isManualEnabled());
    }
}
