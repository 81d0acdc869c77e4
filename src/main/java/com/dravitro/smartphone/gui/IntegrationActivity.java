package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.concurrent.ExecutionException;

import unnamed.AppState;
import unnamed.BluetoothTicketFormatter;
import unnamed.DeviceFooterFragment;
import unnamed.DismissOnCancelListener;
import unnamed.ErrorHandlingTask;
import unnamed.IntegrationDialogListener;
import unnamed.IntegrationReceiver;
import unnamed.IntegrationResultTask;
import unnamed.LayoutIds;
import unnamed.ConfirmClickListener;
import unnamed.Payment;
import unnamed.PaymentFragment;
import unnamed.PaymentListener;
import unnamed.PaymentTerminal;
import unnamed.PaymentType;
import unnamed.BluetoothTicketPrintTask;
import unnamed.Receipt;
import unnamed.ReceiptClickListener;
import unnamed.ReceiptFragment;
import unnamed.ReceiptLoadTask;
import unnamed.SaveTask;
import unnamed.Screen;
import unnamed.SessionManager;
import unnamed.SignFragment;
import unnamed.WidgetIds;

/**
 * The screen another app opens with a jusp: link: the booked payment, then the signature and
 * receipt pages. The result code goes back to the calling app.
 */
public class IntegrationActivity extends ActionBarActivity implements PaymentListener {

    public SignFragment signatureFragment = null;
    /**
     * The signature captured on the signature page, sent with the receipt.
     */
    public String receiptText = null;
    IntegrationReceiver receiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        if (!AppState.online) {
            finish();
            return;
        }
        ConnectorIntent.getInstance().initialize(this);
        getFragmentManager().beginTransaction().replace(WidgetIds.flContainer, new PaymentFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.dravitro.OPEN");
        filter.addAction("com.dravitro.CLOSE");
        filter.addAction("com.dravitro.SYNCHRONIZE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (receiver == null) {
            receiver = new IntegrationReceiver(this);
        }
        registerReceiver(receiver, filter);
        ConnectorIntent.getInstance().register(this);
        if (ConnectorIntent.isOpened()) {
            showConnected();
        } else {
            showDisconnected();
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

    /**
     * The reader is let go and a booking left unpaid is saved as such before the screen closes.
     */
    @Override
    public void finish() {
        ConnectorIntent.getInstance().requestDetach();
        if (AppState.online && AppState.currentUser != null
                && (AppState.currentUser.getPaymentType() == null || AppState.currentUser.getTicket() == null)) {
            try {
                new SaveTask(AppState.currentUser, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        AppState.online = false;
        super.finish();
    }

    /**
     * SIGNATURE is the signature pad, RECEIPT the receipt form.
     */
    public void showPage(Screen screen) {
        Fragment fragment;
        if (screen == Screen.SIGNATURE) {
            signatureFragment = new SignFragment();
            fragment = signatureFragment;
        } else {
            ReceiptFragment.receiptId = receiptText;
            fragment = new ReceiptFragment();
        }
        getFragmentManager().beginTransaction().replace(WidgetIds.flContainer, fragment).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        if (screen == Screen.SIGNATURE) {
            findViewById(WidgetIds.btnNext).setOnClickListener(new ConfirmClickListener(this));
            findViewById(WidgetIds.tvTicket).setOnClickListener(new ReceiptClickListener(this));
        }
    }

    /**
     * A payment type chosen on the booking: the card types need the reader open, else it is asked
     * to attach and the payment starts once it is synchronised.
     */
    public void sendRequest(PaymentType type) {
        if (type == PaymentType.CASH || type == PaymentType.CHEQUE || type == PaymentType.VOUCHER
                || type == PaymentType.OTHER || ConnectorIntent.isOpened()) {
            startPayment(type);
        } else {
            ConnectorIntent.getInstance().requestAttach();
        }
    }

    /**
     * Pays the booking; a charge-off (result "1") works on the last payment.
     */
    public void startPayment(PaymentType type) {
        if (AppState.currentUser.getResult().equals("1")) {
            new IntegrationResultTask(AppState.currentUser, type, AppState.currentStore, this).execute();
        } else {
            new IntegrationResultTask(AppState.currentUser, type, this).execute();
        }
    }

    /**
     * Stores the receipt of the last payment (e-mail, phone, signature) and sends it; once sent the
     * screen closes with result 0.
     */
    public void submitSale(String email, String phone, String signature) {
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
        ReceiptLoadTask task = new ReceiptLoadTask(this);
        task.receiptRequest = receipt;
        task.execute();
    }

    /**
     * The ticket as text.
     */
    public void showTicketDialog(byte[] data, String title) {
        if (isFinishing()) {
            return;
        }
        String ticket = "";
        try {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                ticket = BluetoothTicketFormatter.format(data);
            } else {
                ticket = PaymentTerminal.parseToString(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = View.inflate(this, LayoutIds.dialog_ticket_smartphone, null);
        ((TextView) view.findViewById(WidgetIds.tvDialog)).setText(ticket);
        view.findViewById(WidgetIds.btnPrint).setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setTitle(title)
                .setPositiveButton("OK", new IntegrationDialogListener(this)).create();
        dialog.setOnCancelListener(new DismissOnCancelListener(this));
        dialog.show();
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

    public void showConnected() {
        footer().showConnected();
    }

    public void showDisconnected() {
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
     * The reader is open: its state, a pending payment and its ticket are read (ErrorHandlingTask).
     */
    public void startSync() {
        new ErrorHandlingTask(this).execute();
    }
}
