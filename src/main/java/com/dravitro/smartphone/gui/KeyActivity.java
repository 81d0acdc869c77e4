package com.dravitro.smartphone.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.ArrayList;

import unnamed.ActionBarView;
import unnamed.AppConfig;
import unnamed.BluetoothTicketFormatter;
import unnamed.CardData;
import unnamed.CartManager;
import unnamed.DetectionResultTask;
import unnamed.DeviceFooterFragment;
import unnamed.ErrorNoteRunnable;
import unnamed.FinishDialogListener;
import unnamed.FragmentInteractionListener;
import unnamed.KeyCartClickListener;
import unnamed.KeyConfirmDialogListener;
import unnamed.KeyMenuClickListener;
import unnamed.KeyNoopClickListener;
import unnamed.KeyPaymentDialogListener;
import unnamed.KeyPrinterDialogListener;
import unnamed.KeyReceiver;
import unnamed.KeyRetryDialogListener;
import unnamed.LayoutIds;
import unnamed.OperationKoClickListener;
import unnamed.OperationOkClickListener;
import unnamed.PagerFragment;
import unnamed.PayClickListener;
import unnamed.Payment;
import unnamed.PaymentClickListener;
import unnamed.ProductKeypadFragment;
import unnamed.PaymentResultTask;
import unnamed.PaymentTerminal;
import unnamed.PaymentType;
import unnamed.PaymentTypeClickListener;
import unnamed.KeyTicketPrintClickListener;
import unnamed.BluetoothTicketPrintTask;
import unnamed.PrinterSettings;
import unnamed.Receipt;
import unnamed.SignatureNextClickListener;
import unnamed.ReceiptFragment;
import unnamed.ReceiptLoadTask;
import unnamed.KeyScreen;
import unnamed.SessionManager;
import unnamed.SignFragment;
import unnamed.StringResourceIds;
import unnamed.WidgetIds;
import unnamed.ZeroAmountRunnable;

/**
 * The phone's sale screen: the pager of sale pages in the order the settings keep, the action bar
 * with the cart and the amount, the reader footer, and the signature and receipt pages after a
 * payment. Tasks and listeners reach it through the static fields.
 */
public class KeyActivity extends ActionBarActivity implements FragmentInteractionListener {

    /**
     * The note for the next payment; it becomes the payment's description, or a keyed product's
     * name.
     */
    public static String message = null;
    /**
     * Set when the page order changed; the pager is built again when the screen comes back.
     */
    public static boolean needsRefresh = false;
    /**
     * Set in onCreate; the payment tasks show their result page through it.
     */
    public static Activity currentActivity = null;
    static int pageIndex = 0;

    public AlertDialog paymentTypeDialog = null;
    public AlertDialog alertDialog = null;
    public SignFragment signatureFragment = null;
    /**
     * The signature captured on the signature page, sent with the receipt.
     */
    public String pendingReceipt = null;
    ActionBarView actionBarView;
    KeyReceiver receiver = null;
    KeyScreen page = null;

    public static String getMessage() {
        return message;
    }

    public static void setPageIndicator(int index) {
        pageIndex = index;
        if (currentActivity instanceof KeyActivity) {
            ((KeyActivity) currentActivity).drawPageIndicator();
        }
    }

    public static int getPageIndex() {
        return pageIndex;
    }

    /**
     * Whether a printer is set up, as the ticket's print button needs.
     */
    public static boolean hasDevice(KeyActivity activity) {
        return PrinterSettings.getDeviceName() != null && PrinterSettings.getIp() != null;
    }

    public static void showAlert(KeyActivity activity, String title, String text) {
        if (!activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(title);
            dialog.setMessage(text);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new KeyPrinterDialogListener(activity));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(LayoutIds.activity_key);
        ConnectorIntent.getInstance().initialize(this);

        actionBarView = new ActionBarView(this);
        actionBarView.setMenuClickListener(new KeyMenuClickListener(this));
        actionBarView.setItems(CartManager.getInstance().getLayout());
        findViewById(WidgetIds.tvTotal).setOnClickListener(new PayClickListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first page goes in once the activity has started, so its views exist to be wired.
        // 201: signature page, 202: receipt page, after a payment made on another screen
        int state = getIntent().getIntExtra("FRAGMENT_STATE", 0);
        if (state == 201) {
            showPage(KeyScreen.SIGNATURE);
        } else if (state == 202) {
            showPage(KeyScreen.RECEIPT);
        } else {
            showPage(KeyScreen.MAIN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
        IntentFilter filter = new IntentFilter("com.dravitro.OPEN");
        filter.addAction("com.dravitro.CLOSE");
        filter.addAction("com.dravitro.SYNCHRONIZE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (receiver == null) {
            receiver = new KeyReceiver(this);
        }
        registerReceiver(receiver, filter);
        ConnectorIntent.getInstance().register(this);
        // Broadcasts sent while paused were missed, so the footer follows the reader's state now.
        if (ConnectorIntent.isOpened()) {
            showConnectedFooter();
        } else {
            showDisconnectedFooter();
        }
        if (page == KeyScreen.MAIN) {
            showCartInBar();
        }
        if (needsRefresh) {
            needsRefresh = false;
            if (page == KeyScreen.MAIN) {
                showPage(KeyScreen.MAIN);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        ConnectorIntent.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The signature and receipt pages are left only through their buttons.
        if (page == KeyScreen.MAIN && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(StringResourceIds.key_title))
                    .setMessage(getString(StringResourceIds.logout_warning_message))
                    .setPositiveButton(getString(StringResourceIds.logout_positive_text), new FinishDialogListener(this))
                    .setNegativeButton(getString(StringResourceIds.logout_negative_text), new KeyRetryDialogListener(this))
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 33 gallery, 34 camera, 35 crop, as ProductKeypadFragment starts them
        if (requestCode == 33) {
            ProductKeypadFragment.saveGalleryImage(this, data);
        } else if (requestCode == 34) {
            ProductKeypadFragment.startCrop(this, "camera");
        } else if (requestCode == 35) {
            ProductKeypadFragment.loadPhoto();
        }
    }

    public ActionBarView getActionBarView() {
        return actionBarView;
    }

    /**
     * MAIN is the pager of sale pages, SIGNATURE the signature pad, RECEIPT the receipt form.
     */
    public void showPage(KeyScreen screen) {
        Fragment fragment;
        if (screen == KeyScreen.SIGNATURE) {
            signatureFragment = new SignFragment();
            fragment = signatureFragment;
        } else if (screen == KeyScreen.RECEIPT) {
            ReceiptFragment.receiptId = pendingReceipt;
            fragment = new ReceiptFragment();
        } else {
            fragment = new PagerFragment();
        }
        page = screen;
        getFragmentManager().beginTransaction().replace(WidgetIds.flContainer, fragment).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        if (screen == KeyScreen.SIGNATURE) {
            findViewById(WidgetIds.btnNext).setOnClickListener(new SignatureNextClickListener(this));
            findViewById(WidgetIds.tvTicket).setOnClickListener(new OperationOkClickListener(this));
        }
        if (screen == KeyScreen.MAIN) {
            showCartInBar();
            actionBarView.setSecondaryClickListener(new KeyCartClickListener(this));
            actionBarView.setPayClickListener(new PaymentClickListener(this));
        } else {
            // The bar does nothing while the customer signs or asks for the receipt.
            actionBarView.setSecondaryClickListener(new KeyNoopClickListener(this));
            actionBarView.setPayClickListener(new KeyNoopClickListener(this));
            findViewById(WidgetIds.flIndicator).setVisibility(View.GONE);
        }
    }

    /**
     * The bar shows the cart's count and the stored amount (the cart's total, or the keypad's):
     * the cart, its checkout and a payment change them while the pages are hidden.
     */
    void showCartInBar() {
        actionBarView.setItems(CartManager.getInstance().getLayout());
        actionBarView.setAmount(Double.longBitsToDouble(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getLong("amount", 0)));
    }

    /**
     * One dot a page, the current one filled; none with a single page.
     */
    void drawPageIndicator() {
        int count = CartManager.getInstance().loadMainViews(this).size();
        TextView indicator = (TextView) findViewById(WidgetIds.flIndicator);
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < count; i++) {
            dots.append(i == pageIndex ? "\u25cf " : "\u25cb ");
        }
        indicator.setText(dots.toString().trim());
        indicator.setVisibility(count > 1 && page == KeyScreen.MAIN ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the note and the amount, then offers the payment types the settings enable.
     */
    public void startPayment(String description, double amount, CardData cart) {
        if (AppConfig.getInstance().getTitle().equals("AXA") && (description == null || description.length() != 8)) {
            runOnUiThread(new ErrorNoteRunnable(this));
        } else if (amount == 0.0) {
            runOnUiThread(new ZeroAmountRunnable(this));
        } else if (!isFinishing()) {
            ArrayList<String> types = CartManager.getInstance().getPaymentTypes(this, StringResourceIds.paymenttype_voucher);
            ListView typeList = new ListView(this);
            typeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, types));
            typeList.setOnItemClickListener(new PaymentTypeClickListener(this, types, CartManager.getInstance().hasContracts(), description, amount, cart));
            paymentTypeDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(StringResourceIds.key_paymentdialog))
                    .setView(typeList)
                    .setNegativeButton(getString(StringResourceIds.cancel), new KeyPaymentDialogListener(this))
                    .show();
        }
    }

    /**
     * Runs the payment on the reader or records it; PaymentResultTask opens the next page. With a
     * contract, the reader routes the card through it.
     */
    public void processPayment(String description, double amount, PaymentType type, CardData cart, boolean withContract, String contract) {
        PaymentResultTask task = new PaymentResultTask(this);
        task.amount = amount;
        task.method = type;
        task.reference = description;
        task.card = cart;
        task.offline = withContract;
        task.currency = contract;
        task.execute(new Void[0]);
    }

    /**
     * Prints the ticket on the Bluetooth printer: the Bluetooth reader's tickets as "PAX", the
     * audio and USB reader's as "JUSP".
     */
    public void printData(byte[] data, String device) {
        String type = device;
        if (type.equals("BLUETOOTH")) {
            type = "PAX";
        } else if (type.equals("AUDIO") || type.equals("USB")) {
            type = "JUSP";
        }
        new BluetoothTicketPrintTask(this, data, type).execute();
    }

    /**
     * The ticket as text, with a button that prints it.
     */
    public void showTicket(byte[] data, String title) {
        if (isFinishing()) {
            return;
        }
        String ticket = "";
        try {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                ticket = BluetoothTicketFormatter.formatTicket(data);
            } else {
                ticket = PaymentTerminal.parseToString(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = View.inflate(this, LayoutIds.dialog_ticket_smartphone, null);
        ((TextView) view.findViewById(WidgetIds.tvDialog)).setText(ticket);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setTitle(title)
                .setPositiveButton("OK", new KeyConfirmDialogListener(this)).show();
        dialog.setCancelable(false);
        ((Button) view.findViewById(WidgetIds.btnPrint)).setOnClickListener(new KeyTicketPrintClickListener(this, dialog, data));
    }

    /**
     * A payment that ended with a warning and a ticket: the failure, with a button that shows its
     * ticket.
     */
    public void showReceipt(Payment payment) {
        if (!isFinishing()) {
            alertDialog = new AlertDialog.Builder(this).setTitle(getString(StringResourceIds.error_title))
                    .setMessage(getString(StringResourceIds.dialog_operationko))
                    .setPositiveButton("OK", new KeyConfirmDialogListener(this))
                    .setNeutralButton(getString(StringResourceIds.dialog_title_ticket), null).show();
            // Set after show(), so the ticket opens over this dialog, which stays.
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new OperationKoClickListener(this, payment));
        }
    }

    /**
     * Stores the receipt of the last payment (e-mail, phone, signature) and sends it; a null
     * e-mail and phone send only the signature.
     */
    public void sendTicketRequest(String email, String phone, String signature) {
        Receipt receipt = new Receipt();
        Payment payment = SessionManager.getInstance().getLastTransaction();
        if (payment != null) {
            receipt.paymentIdLocal = String.valueOf(payment.paymentId);
            receipt.paymentIdRemote = payment.paymentIdRemote;
            receipt.timestamp = payment.timestamp;
        }
        receipt.email = email;
        receipt.phoneNumber = phone;
        receipt.signature = signature;
        pendingReceipt = null;
        ReceiptLoadTask task = new ReceiptLoadTask(this);
        task.receiptRequest = receipt;
        task.execute();
    }

    public void showConnectedFooter() {
        footer().showConnected();
    }

    public void showDisconnectedFooter() {
        footer().showDisconnected();
    }

    DeviceFooterFragment footer() {
        DeviceFooterFragment footer = new DeviceFooterFragment();
        if (!isFinishing()) {
            getFragmentManager().beginTransaction().replace(WidgetIds.flFooter, footer).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
        return footer;
    }

    /**
     * Reads the reader's state and pending work once it is open (DetectionResultTask).
     */
    public void startSync() {
        new DetectionResultTask(this).execute();
    }
}
