package com.dravitro.tablet.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.tablet.TabletTest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.CartManager;
import unnamed.Product;
import unnamed.ProductDao;
import unnamed.ResourceIds;
import unnamed.SessionManager;
import unnamed.ValidateLicenseThread;
import unnamed.ViewIds;

/** The tablet home screen: the cart, and paying it in cash down to the receipt mail. */
public class HomeActivityTest extends TabletTest {

    HomeActivity home;
    Product espresso, croissant;

    @Before
    public void openHome() throws Exception {
        logInWithEmptyCart();
        home = Robolectric.setupActivity(HomeActivity.class);
        espresso = new ProductDao(home).getProductByProductId(1);
        croissant = new ProductDao(home).getProductByProductId(3);
    }

    String total() {
        return ((TextView) home.findViewById(ViewIds.pay_amount)).getText().toString();
    }

    @Test
    public void cartCountsItemsAndClearsAfterConfirmation() throws Exception {
        HomeActivity.addToCart(espresso);
        HomeActivity.addToCart(espresso);
        HomeActivity.addToCart(croissant);
        assertEquals(2, HomeActivity.cartItems.size());
        assertEquals("€ 3,70", total());
        ListView list = (ListView) home.findViewById(ViewIds.cartlist);
        shadowOf(list).populateItems();
        assertEquals("2x", ((TextView) list.getChildAt(0).findViewById(ViewIds.tvQuantity)).getText().toString());

        list.getChildAt(0).findViewById(ViewIds.removeQuantityBtn).performClick();
        assertEquals("€ 2,50", total());

        home.findViewById(ViewIds.cancelBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(CartManager.getInstance().getLayout().isEmpty());
        assertEquals(0, HomeActivity.cartItems.size());
        assertEquals("€ 0,00", total());
    }

    @Test
    public void cashPaymentGivesChangeAndMailsTheReceipt() throws Exception {
        CartManager.getInstance().setPaymentCash(true);
        HomeActivity.addToCart(espresso);
        HomeActivity.addToCart(croissant);
        home.findViewById(ViewIds.payBtn).performClick();
        ListView methods = (ListView) HomeActivity.paymentMethodDialog.findViewById(ViewIds.paymentMethods);
        int cash = 0;
        while (!"Cash".equals(methods.getItemAtPosition(cash))) cash++;
        shadowOf(methods).performItemClick(cash);

        String today = ((TextView) home.findViewById(ViewIds.tvToday)).getText().toString();
        AlertDialog change = HomeActivity.popupDialog;
        ((EditText) change.findViewById(ViewIds.etAmount)).setText("5");
        assertEquals("2,50", ((TextView) change.findViewById(ViewIds.tvChange)).getText().toString());
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> HomeActivity.popupDialog != change);

        assertEquals("€ 0,00", total());
        assertEquals(String.format("€ %.02f", Double.parseDouble(today.substring(2)) + 2.5),
                ((TextView) home.findViewById(ViewIds.tvToday)).getText().toString());
        AlertDialog receipt = HomeActivity.popupDialog;
        ((EditText) receipt.findViewById(ViewIds.etEmail)).setText("client@example.com");
        ((CheckBox) receipt.findViewById(ViewIds.cbAccept1)).performClick();
        receipt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !service.mails().isEmpty());
        assertEquals("client@example.com", service.mails().get(0).to);
        assertEquals(250, service.payments("mario").get(service.payments("mario").size() - 1).getLong("amount"));
    }

    @Test
    public void backClosesTheDrawerThenExitDetachesAndBooksTheOpenLinkUnpaid() throws Exception {
        SessionManager.getInstance().setDevice("BLUETOOTH");
        AppState.baseUrl = "B1002";
        AppState.apiKey = "YOUR_API_KEY";
        run(new ValidateLicenseThread());
        AppState.online = true;
        HomeActivity.drawerLayout.openDrawer(Gravity.START);
        home.onBackPressed();
        assertFalse(HomeActivity.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());

        CountDownLatch payment = new CountDownLatch(1); // a card payment still running on the serial executor
        new android.os.AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    payment.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
                return null;
            }
        }.execute();
        long exit = System.currentTimeMillis();
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        payment.countDown();
        assertTrue(System.currentTimeMillis() - exit < 10000); // the unpaid booking is not saved behind it
        assertTrue(home.isFinishing());
        assertEquals("com.dravitro.BLUETOOTH_DETACH", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertEquals("not paid", service.bookingState("B1002"));
        AppState.online = false;
        SessionManager.getInstance().setDevice("NOTHING");
    }

    @Test
    public void theLoginScreenItStartsClosesItWhenItReturns() {
        home.onActivityResult(1, Activity.RESULT_CANCELED, null); // as LoginNavigationListener starts it
        assertTrue(home.isFinishing());
    }

    @Test
    public void payIsRefusedForAnEmptyCartAndWhenTheAccountMayNotTakePayments() throws Exception {
        home.findViewById(ViewIds.payBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(ResourceIds.key_zerototal), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        HomeActivity.addToCart(espresso);
        AppConfig.getInstance().paymentMode = "0";
        try {
            home.findViewById(ViewIds.payBtn).performClick();
            assertEquals(home.getString(ResourceIds.error_payment_unauthorised), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            AppConfig.getInstance().paymentMode = "1";
        }
    }
}
