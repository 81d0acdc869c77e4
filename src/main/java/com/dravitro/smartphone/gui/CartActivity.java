package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CardData;
import unnamed.CartAdapter;
import unnamed.CartDialogNoOpListener;
import unnamed.CartItem;
import unnamed.CartManager;
import unnamed.CheckoutClickListener;
import unnamed.ClearCartClickListener;
import unnamed.CartErrorDialogRunnable;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.CartCardPaymentTask;
import unnamed.PaymentType;
import unnamed.PaymentTypeItemClickListener;
import unnamed.Product;
import unnamed.StringResourceIds;
import unnamed.ToolbarController;
import unnamed.WidgetIds;
import unnamed.ZeroTotalRunnable;

/**
 * The phone's cart: one row a product with its count, add and remove buttons, clear, and pay with
 * the payment types the settings enable. The cart total is kept in the preferences as "amount".
 */
public class CartActivity extends ActionBarActivity {

    public CartAdapter productAdapter;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public ImageLoader cartHelper;
    public AlertDialog paymentDialog = null;
    ToolbarController toolbar;

    /**
     * At most six digits before the decimal point: 999999.99 passes, 1000000.0 fails.
     */
    public static boolean checkAmount(CartActivity activity, Double amount) {
        return new BigDecimal(amount.toString()).toPlainString().split("\\.")[0].length() <= 6;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_cart);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();

        toolbar = new ToolbarController();
        toolbar.initWithCart(this, getSupportActionBar(), LayoutIds.actionbar_cart);
        toolbar.setCartTotal(CartManager.getInstance().getLayout().sumTotal());

        cartHelper = new ImageLoader(this);
        productAdapter = new CartAdapter(this, this, buildCartItems());
        ((ListView) findViewById(WidgetIds.lvProducts)).setAdapter(productAdapter);
        findViewById(WidgetIds.btnClear).setOnClickListener(new ClearCartClickListener(this));
        findViewById(WidgetIds.btnPay).setOnClickListener(new CheckoutClickListener(this));
    }

    public ToolbarController getToolbar() {
        return toolbar;
    }

    /**
     * SharedPreferences has no double type, so the raw bits are stored as a long.
     */
    public SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String key, double value) {
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * One row a distinct product with its count: cart [A, B, A] gives A x2 and B x1.
     */
    List<CartItem> buildCartItems() {
        List<CartItem> items = new ArrayList<CartItem>();
        for (Product product : CartManager.getInstance().getLayout()) {
            boolean found = false;
            for (CartItem item : items) {
                if (item.product.equals(product)) {
                    item.quantity++;
                    found = true;
                }
            }
            if (!found) {
                items.add(new CartItem(this, product, 1));
            }
        }
        return items;
    }

    /**
     * Checks the note and the amount, then offers the payment types the settings enable.
     */
    public void showPaymentDialog(String reference, double total, CardData cart) {
        if (AppConfig.getInstance().getTitle().equals("AXA") && (reference == null || reference.length() != 8)) {
            runOnUiThread(new CartErrorDialogRunnable(this));
        } else if (total == 0.0) {
            runOnUiThread(new ZeroTotalRunnable(this));
        } else if (!isFinishing()) {
            ArrayList<String> types = CartManager.getInstance().getPaymentTypes(this, StringResourceIds.paymenttype_voucher);
            ListView typeList = new ListView(this);
            typeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, types));
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(StringResourceIds.key_paymentdialog))
                    .setView(typeList)
                    .setNegativeButton(getString(StringResourceIds.cancel), new CartDialogNoOpListener(this))
                    .show();
            typeList.setOnItemClickListener(new PaymentTypeItemClickListener(this, dialog, types, reference, total, cart));
        }
    }

    /**
     * Runs the payment; CartCardPaymentTask clears the cart and opens the sale screen's next page. Its
     * dialogs and the ticket's print go through the sale screen under this one.
     */
    public void startPayment(String reference, double total, PaymentType type, CardData cart, boolean withContract, String contract) {
        CartCardPaymentTask task = new CartCardPaymentTask(this, KeyActivity.currentActivity);
        task.amount = total;
        task.method = type;
        task.reference = reference;
        task.card = cart;
        task.offline = withContract;
        task.currency = contract;
        task.execute(new Void[0]);
    }
}
