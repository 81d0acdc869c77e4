package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import unnamed.BluetoothTicketFormatter;
import unnamed.ChargeoffTask;
import unnamed.EmailInputClickListener;
import unnamed.LayoutIds;
import unnamed.Payment;
import unnamed.PaymentReceiptClickListener;
import unnamed.PaymentDialogNoOpListener;
import unnamed.PaymentLoadStarter;
import unnamed.PaymentTerminal;
import unnamed.PaymentToolbarPrintClickListener;
import unnamed.BluetoothTicketPrintTask;
import unnamed.PrinterClient;
import unnamed.PrinterSettings;
import unnamed.Receipt;
import unnamed.ReceiptEmailTask;
import unnamed.StringResourceIds;
import unnamed.TimeUtil;
import unnamed.ToolbarController;
import unnamed.WidgetIds;

/**
 * One payment: the last one (extra "isLast", the default; loaded from the service) or the one
 * handed in (extra "payment"). Its receipt can be e-mailed or printed, and it can be charged off.
 */
public class PaymentActivity extends ActionBarActivity {

    /**
     * The payment shown; the listeners and tasks of this screen read it from here.
     */
    public static Payment currentPayment = null;
    /**
     * Whether the shown payment is the last one, the only one that can be charged off.
     */
    public static boolean isLastPayment = false;

    /**
     * Type codes 1 to 10, as the payment list shows them.
     */
    static final int[] TYPE_NAMES = {StringResourceIds.paymenttype_manual, StringResourceIds.paymenttype_card,
            StringResourceIds.paymenttype_card, StringResourceIds.paymenttype_cash, StringResourceIds.paymenttype_cheque,
            StringResourceIds.paymenttype_voucher, StringResourceIds.paymenttype_other, StringResourceIds.payment_mag_stripe_pin,
            StringResourceIds.payment_mag_stripe_sign, StringResourceIds.payment_contactless};

    public PrinterClient apiClient = null;
    ToolbarController toolbar;

    public static boolean isValidEmailFor(PaymentActivity activity, String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The network printer is set up when its address and port are stored.
     */
    public static boolean hasCredentialsFor(PaymentActivity activity) {
        return PrinterSettings.getIp() != null && PrinterSettings.getPort() != null;
    }

    public static void showAlertFor(PaymentActivity activity, String title, String message) {
        if (!activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new PaymentDialogNoOpListener(activity));
            dialog.show();
        }
    }

    public static void showPaymentFor(PaymentActivity activity) {
        Payment payment = currentPayment;
        activity.findViewById(WidgetIds.tvEmpty).setVisibility(View.GONE);
        activity.findViewById(WidgetIds.scrollView).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(WidgetIds.tvAmount)).setText("\u20ac " + payment.getAmountFormatted());
        ((TextView) activity.findViewById(WidgetIds.tvDate)).setText(TimeUtil.formatTimestamp(Long.parseLong(payment.timestamp) * 1000L));
        ((TextView) activity.findViewById(WidgetIds.tvReceiptNumber)).setText(payment.paymentIdRemote);
        int type = Integer.parseInt(payment.paymentType);
        ((TextView) activity.findViewById(WidgetIds.tvCardType)).setText(
                activity.getString(type >= 1 && type <= TYPE_NAMES.length ? TYPE_NAMES[type - 1] : StringResourceIds.paymenttype_other));
        ((TextView) activity.findViewById(WidgetIds.tvNote)).setText(payment.description);
        byte[] ticket = payment.getTicketBytes();
        String text = "";
        if (ticket != null && ticket.length > 0) {
            try {
                text = "PAX".equals(payment.device) ? BluetoothTicketFormatter.format(ticket) : PaymentTerminal.parseToString(ticket);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((TextView) activity.findViewById(WidgetIds.tvTicket)).setText(text);
        activity.toolbar.setPrintVisible(text.length() > 0);
        // A charge-off is itself negative and cannot be charged off again.
        activity.findViewById(WidgetIds.btnChargeoff).setVisibility(payment.amount > 0 ? View.VISIBLE : View.GONE);
    }

    public static void showNoPaymentsFor(PaymentActivity activity) {
        activity.findViewById(WidgetIds.scrollView).setVisibility(View.GONE);
        activity.findViewById(WidgetIds.tvEmpty).setVisibility(View.VISIBLE);
        activity.toolbar.setPrintVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_lastpayment_smartphone);
        toolbar = new ToolbarController();
        toolbar.initWithPrintButton(this, getSupportActionBar(), LayoutIds.actionbar_payment);
        toolbar.setTitle(getString(StringResourceIds.payment_details));
        toolbar.setPrintClickListener(new PaymentToolbarPrintClickListener(this));
        findViewById(WidgetIds.btnSendReceipt).setOnClickListener(new EmailInputClickListener(this));
        findViewById(WidgetIds.btnChargeoff).setOnClickListener(new PaymentReceiptClickListener(this));

        if (getIntent().getBooleanExtra("isLast", true)) {
            new PaymentLoadStarter(this).run();
        } else {
            currentPayment = (Payment) getIntent().getSerializableExtra("payment");
            isLastPayment = false;
            showPaymentFor(this);
        }
    }

    /**
     * Mails the receipt of the shown payment (the e-mail, or the phone number, with the signature).
     */
    public void sendEmailReceipt(String email, String phone, String signature) {
        Receipt receipt = new Receipt();
        receipt.paymentIdRemote = currentPayment.paymentIdRemote;
        receipt.timestamp = currentPayment.timestamp;
        receipt.email = email;
        receipt.phoneNumber = phone;
        receipt.signature = signature;
        new ReceiptEmailTask(this, receipt).execute(new Void[0]);
    }

    /**
     * Charges the shown payment off on the reader; after a warning's ticket the payment is loaded
     * again.
     */
    public void sendReceipt() {
        new ChargeoffTask(this, currentPayment, new PaymentLoadStarter(this)).execute(new Void[0]);
    }

    /**
     * Prints a ticket on the Bluetooth printer: the Bluetooth reader's tickets as "PAX", the audio
     * and USB reader's as "JUSP".
     */
    public void uploadSignature(byte[] data, String device) {
        String type = device;
        if (type.equals("BLUETOOTH")) {
            type = "PAX";
        } else if (type.equals("AUDIO") || type.equals("USB")) {
            type = "JUSP";
        }
        new BluetoothTicketPrintTask(this, data, type).execute();
    }
}
