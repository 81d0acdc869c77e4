package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.TabletTest;
import com.dravitro.tablet.gui.HomeActivity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import stubs.printer.FiscalPrinter;

/**
 * The screens of HomeActivity's drawer, opened from their rows as a logged-in user would, against
 * the stand-in service, printer and reader.
 */
public class DrawerScreensTest extends TabletTest {

    HomeActivity home;

    @Before
    public void openHome() throws Exception {
        run(new LoginTask(activity, "mario", "demo123"));
        CredentialStore.getInstance().setHome("toured");
        CredentialStore.getInstance().setMenu("toured");
        CredentialStore.getInstance().setSettings("toured");
        home = Robolectric.setupActivity(HomeActivity.class);
        // Robolectric's networks carry no type name, which a device's always have
        for (NetworkInfo network : ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Taps a drawer row and returns the panel it opened. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(int row) {
        home.findViewById(row).performClick();
        return (T) home.getFragmentManager().findFragmentById(ViewIds.slideNavigator);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T panel(int container) {
        home.getFragmentManager().executePendingTransactions();
        return (T) home.getFragmentManager().findFragmentById(container);
    }

    String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks a day in the date picker that the field opens. */
    static void pick(Fragment f, int field, int year, int month, int day) {
        f.getView().findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A cash payment of today, as the till uploads it. */
    void payCashToday(double amount) throws Exception {
        Payment cash = new Payment();
        cash.amount = amount;
        cash.paymentType = "4";
        cash.description = "Counter";
        cash.timestamp = String.valueOf(TimeUtil.nowInSeconds());
        PaymentSendTask upload = new PaymentSendTask();
        upload.token = SessionManager.getInstance().getToken();
        upload.transactionRequest = cash;
        assertTrue(run(upload).success);
    }

    @Test
    public void todaysPaymentsOpenTheirDetails() throws Exception {
        payCashToday(7.5);
        TodayOperationsFragment today = open(ViewIds.todayoperations);
        await(() -> today.listView.getVisibility() == View.VISIBLE);
        assertEquals(1, today.listView.getAdapter().getCount());
        shadowOf(today.listView).populateItems();
        assertEquals(home.getString(ResourceIds.payment_cash), ((TextView) today.listView.getChildAt(0).findViewById(ViewIds.tvSettings_title)).getText());

        shadowOf(today.listView).performItemClick(0);
        PaymentDetailsFragment details = panel(ViewIds.slideNavigator);
        assertEquals("7.50", text(details, ViewIds.tvAmount));
        // the last payment, but in cash: the reader cannot charge it off, support can
        assertEquals(home.getString(ResourceIds.payment_requiredchargeoff), text(details, ViewIds.btnChargeoffText));
        details.chargeoffButton.performClick();
        assertTrue(panel(ViewIds.rlPaymentDetails) instanceof SupportFragment2);
    }

    @Test
    public void historyListsAPeriodInDateSections() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(1700006400000L);
        assertEquals(1700006400L, TimeUtil.toEpochSeconds(midnight)); // a day's start stays on that day
        HistoryFragment history = open(ViewIds.history);
        history.startDateEdit.performClick(); // opens on this month
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMonth());
        pick(history, ViewIds.etStart, 2023, Calendar.NOVEMBER, 15);
        pick(history, ViewIds.etEnd, 2023, Calendar.NOVEMBER, 1);
        history.historyButton.performClick();
        assertEquals(home.getString(ResourceIds.error_date_mismatch), history.endDateEdit.getError().toString());

        pick(history, ViewIds.etStart, 2023, Calendar.NOVEMBER, 1);
        pick(history, ViewIds.etEnd, 2023, Calendar.NOVEMBER, 30);
        history.historyButton.performClick();
        OperationListFragment list = panel(ViewIds.llhistory);
        await(() -> list.adapterBound);
        assertTrue(text(list, ViewIds.dayOperationTitle).contains(" - ")); // a period, not one day
        android.widget.ListView rows = list.listHelper.listView;
        assertEquals(6, rows.getAdapter().getCount()); // each payment under its date's header
        shadowOf(rows).populateItems();
        assertEquals(TimeUtil.formatTimestamp(1700003600000L), ((TextView) rows.getChildAt(2)).getText().toString());
        assertEquals("€ 3.00", ((TextView) rows.getChildAt(3).findViewById(ViewIds.tvSettings_amount)).getText().toString());

        shadowOf(rows).performItemClick(3);
        PaymentDetailsFragment details = panel(ViewIds.llPaymetsList);
        assertEquals("3.00", text(details, ViewIds.tvAmount));
        assertEquals("Bar", text(details, ViewIds.tvNote));
    }

    @Test
    public void paymentDetailsPrintAndMailTheReceipt() throws Exception {
        FiscalPrinter printer = printerAndLastTicket();

        HistoryFragment history = open(ViewIds.history);
        pick(history, ViewIds.etStart, 2023, Calendar.NOVEMBER, 1);
        history.historyButton.performClick();
        OperationListFragment list = panel(ViewIds.llhistory);
        await(() -> list.adapterBound);
        shadowOf(list.listHelper.listView).performItemClick(5);
        PaymentDetailsFragment details = panel(ViewIds.llPaymetsList);
        assertEquals("45.90", text(details, ViewIds.tvAmount));
        assertTrue(text(details, ViewIds.tvTicket).contains("BAR CENTRALE"));
        assertEquals(home.getString(ResourceIds.payment_chargeoff), text(details, ViewIds.btnChargeoffText));

        int printed = printer.tickets().size();
        details.printView.performClick();
        await(() -> printer.tickets().size() > printed);
        assertEquals(Arrays.asList("          BAR CENTRALE", "        TOTALE EUR 45,90"), printer.tickets().get(printed));

        details.sendReceiptButton.performClick();
        AlertDialog ask = dialog();
        ((EditText) ask.findViewById(ViewIds.etInput)).setText("cliente@example.com");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !service.mails().isEmpty());
        assertEquals("cliente@example.com", service.mails().get(0).to);
        assertNotNull(dialog());
    }

    @Test
    public void reportChecksTheMailThenSendsThePeriodsPdf() throws Exception {
        ReportFragment report = open(ViewIds.reports);
        report.clearButton.performClick();
        assertEquals(View.GONE, report.clearButton.getVisibility());
        report.sendLayout.performClick();
        assertEquals(home.getString(ResourceIds.error_email), report.emailInput.getError().toString());

        report.emailInput.setText("boss@example.com");
        assertEquals(View.VISIBLE, report.clearButton.getVisibility());
        report.sendLayout.performClick(); // today: nothing paid yet
        await(() -> dialog() != null && dialog().isShowing());
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("No payments from"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        pick(report, ViewIds.etStart, 2023, Calendar.NOVEMBER, 1);
        report.sendLayout.performClick();
        await(() -> !service.mails().isEmpty());
        assertEquals("boss@example.com", service.mails().get(0).to);
        assertEquals("report", service.mails().get(0).kind);
    }

    @Test
    public void bookedPaymentsAreCancelledOrPaidInCash() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        BookedPaymentsFragment booked = open(ViewIds.bookedpayments);
        await(() -> BookedPaymentsFragment.paymentsList.getVisibility() == View.VISIBLE);
        assertEquals(4, BookedPaymentsFragment.bookedPayments.size());

        PaymentRecord cancelled = (PaymentRecord) BookedPaymentsFragment.bookedPayments.get(1);
        BookedPaymentsFragment.adapter.getView(1, null, BookedPaymentsFragment.paymentsList).findViewById(ViewIds.ivCancel).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> BookedPaymentsFragment.bookedPayments.size() == 3);
        assertEquals("cancelled", service.bookingState("B" + cancelled.getStan()));

        PaymentRecord paid = (PaymentRecord) BookedPaymentsFragment.bookedPayments.get(0);
        BookedPaymentsFragment.adapter.getView(0, null, BookedPaymentsFragment.paymentsList).findViewById(ViewIds.llDetails).performClick();
        android.widget.ListView methods = (android.widget.ListView) BookedPaymentsFragment.paymentDialog.findViewById(ViewIds.paymentMethods);
        shadowOf(methods).performItemClick(0); // card, with no reader
        assertEquals(home.getString(ResourceIds.key_juspreaderdisconnect), shadowOf(dialog()).getTitle().toString());

        BookedPaymentsFragment.adapter.getView(0, null, BookedPaymentsFragment.paymentsList).findViewById(ViewIds.llDetails).performClick();
        methods = (android.widget.ListView) BookedPaymentsFragment.paymentDialog.findViewById(ViewIds.paymentMethods);
        int cash = 0;
        while (!home.getString(ResourceIds.paymenttype_cash).equals(methods.getItemAtPosition(cash))) cash++;
        shadowOf(methods).performItemClick(cash);
        AlertDialog change = booked.amountDialog;
        assertTrue(!change.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) change.findViewById(ViewIds.etAmount)).setText("."); // not yet a number
        change.findViewById(ViewIds.rl100).performClick();
        assertTrue(!change.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) change.findViewById(ViewIds.etAmount)).setText("20");
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "paid".equals(service.bookingState("B" + paid.getStan())));
        await(() -> HomeActivity.popupDialog != null && HomeActivity.popupDialog.isShowing()); // the receipt
    }

    @Test
    public void settingsSaveTheTypesAndThePrinterAndResetTheTours() throws Exception {
        FiscalPrinter printer = FiscalPrinter.shared();
        SettingsFragment settings = open(ViewIds.settings);
        assertEquals(AppConfig.getInstance().getSubtitle(), settings.domainText.getText().toString());

        boolean cash = CartManager.getInstance().getPaymentCash();
        settings.paymentMethodsLayout.performClick();
        PaymentMethodsFragment types = panel(ViewIds.llsettings);
        ((android.widget.Switch) types.getView().findViewById(ViewIds.switchCash)).performClick();
        assertEquals(!cash, CartManager.getInstance().getPaymentCash());
        types.backButton.performClick();

        settings.printerLayout.performClick();
        AdvancedSettingsFragment menu = panel(ViewIds.llsettings);
        shadowOf((android.widget.ListView) menu.getView().findViewById(ViewIds.lvAdvanced)).performItemClick(0);
        PrinterSettingsFragment setup = panel(ViewIds.slideNavigator);
        setup.ipInput.setText("300.1.1.1");
        setup.printButton.performClick();
        assertEquals(home.getString(ResourceIds.error_ip_not_valid), setup.ipInput.getError().toString());
        setup.ipInput.setText(printer.host());
        setup.portInput.setText(String.valueOf(printer.port()));
        int printed = printer.tickets().size();
        setup.printButton.performClick();
        assertEquals(printer.host(), PrinterSettings.getIp());
        await(() -> printer.tickets().size() > printed); // the test ticket
        setup.backButton.performClick();

        HomeActivity.tabHost.setCurrentTab(2);
        settings.tourLayout.performClick();
        assertEquals("", CredentialStore.getInstance().getHome());
        assertEquals("", CredentialStore.getInstance().getSettings());
        assertEquals(0, HomeActivity.tabHost.getCurrentTab());
    }

    @Test
    public void inviteMailsAFriend() throws Exception {
        ShareEmailFragment invite = open(ViewIds.sendemail);
        invite.emailInput.setText("friend");
        invite.getView().findViewById(ViewIds.llSend).performClick();
        assertEquals(home.getString(ResourceIds.error_invalid_email), invite.emailInput.getError().toString());
        invite.emailInput.setText("friend@example.com");
        invite.getView().findViewById(ViewIds.llSend).performClick();
        await(() -> dialog() != null && dialog().isShowing());
        assertEquals(home.getString(ResourceIds.share_dialog_ok), shadowOf(dialog()).getMessage().toString());
        assertEquals("invite", service.mails().get(0).kind);
        assertEquals("friend@example.com", service.mails().get(0).to);
    }

    @Test
    public void supportCallsAndWrites() {
        SupportFragment2 support = open(ViewIds.support);
        support.phoneButton.performClick();
        android.content.Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + home.getString(ResourceIds.support_phonenumber), call.getDataString());
        support.emailButton.performClick();
        android.content.Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, mail.getAction());
    }

    @Test
    public void logoutChecksTheReaderAndClearsTheTask() {
        home.findViewById(ViewIds.logout).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(com.dravitro.tablet.LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", CredentialStore.getInstance().getEmail());
    }

    static CardPaymentWorker pay(double amount) throws InterruptedException {
        CardPaymentWorker sale = new CardPaymentWorker();
        sale.amount = amount;
        sale.paymentType = PaymentType.CHIP_PIN;
        return run(sale);
    }

    @Test
    public void terminalFeaturesShowTheReadersStateTotalsDownloadTicketAndClosing() throws Exception {
        withReader(terminal -> {
            run(new MuxTask());
            assertTrue(pay(12.5).errorLog.isSuccess());
            SaleScreenTest.setReaderOpen(false);
            home.findViewById(ViewIds.lastPosOperation).performClick(); // the reader link is down
            assertEquals(home.getString(ResourceIds.error_connection), shadowOf(dialog()).getMessage().toString());
            SaleScreenTest.setReaderOpen(true);
            FeaturesFragment features = open(ViewIds.lastPosOperation);
            android.widget.ListView rows = (android.widget.ListView) features.getView().findViewById(ViewIds.lvAdvanced);
            assertEquals(6, rows.getAdapter().getCount()); // the Bluetooth reader adds its check

            FeatureDetailFragment state = feature(rows, 0);
            await(() -> state.tidText.getText().length() > 0);
            assertEquals("12345678", state.tidText.getText().toString());
            assertEquals("Hardware: PAX D200 STAND-IN", state.detail1Text.getText().toString());
            FeatureDetailFragment totals = feature(rows, 1);
            await(() -> totals.ticketText.getText().length() > 0);
            assertEquals("12.50", totals.totalsHostText.getText().toString());
            assertTrue(totals.ticketText.getText().toString().startsWith("TOTALS"));
            FeatureDetailFragment dll = feature(rows, 2);
            await(() -> dll.ticketText.getText().length() > 0);
            assertTrue(dll.ticketText.getText().toString().contains("DOWNLOAD OK"));
            FeatureDetailFragment ticket = feature(rows, 5);
            await(() -> ticket.ticketText.getText().length() > 0);
            assertTrue(ticket.ticketText.getText().toString().startsWith("SALE"));
            FeatureDetailFragment closing = feature(rows, 3);
            await(() -> closing.ticketText.getText().length() > 0);
            assertTrue(closing.ticketText.getText().toString().startsWith("CLOSING"));
            assertTrue(terminal.journal.isEmpty());

            AlertDialog before = dialog();
            shadowOf(rows).performItemClick(4); // the reader's own check: no error
            for (int i = 0; i < 80; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue(before == dialog());
        });
    }

    FeatureDetailFragment feature(android.widget.ListView rows, int row) {
        shadowOf(rows).performItemClick(row);
        return panel(ViewIds.featuresListRL);
    }

    @Test
    public void lastCardPaymentIsChargedOffFromItsDetails() throws Exception {
        withReader(terminal -> {
            run(new MuxTask());
            assertTrue(pay(20.0).errorLog.isSuccess());
            SaleScreenTest.setReaderOpen(true);
            TodayOperationsFragment today = open(ViewIds.todayoperations);
            await(() -> today.listView.getVisibility() == View.VISIBLE);
            shadowOf(today.listView).performItemClick(0);
            PaymentDetailsFragment details = panel(ViewIds.slideNavigator);
            assertEquals(home.getString(ResourceIds.payment_chargeoff), text(details, ViewIds.btnChargeoffText));
            details.chargeoffButton.performClick();
            await(() -> details.chargeoffButton.getVisibility() == View.GONE);
            java.util.List<org.json.JSONObject> payments = service.payments("mario");
            assertEquals(-2000, payments.get(payments.size() - 1).getLong("amount"));
        });
    }
}
