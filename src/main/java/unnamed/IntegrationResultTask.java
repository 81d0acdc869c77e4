/*
 * Runs a payment through AsyncPaymentTask for IntegrationActivity and reacts to the outcome. It
 * shows a payment overlay first, changes the overlay text as OverlayType steps arrive, then
 * dismisses it and chooses a page, a result code or a dialog. Error and ticket dialogs cannot be
 * cancelled. Their buttons either finish the activity or hand off to IntegrationTicketOkListener,
 * and the print button also finishes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class IntegrationResultTask extends AsyncPaymentTask {
    /**
     * This field hides the inherited transaction field; handleResult reads this one to decide the
     * signature or receipt route.
     */
    PaymentRecord transaction;
    PaymentType signMethod;
    IntegrationActivity activity;

    @Override
    protected void onPostExecute(TaskResult result) {
        handleResult(result);
    }

    @Override
    protected void onProgressUpdate(OverlayType... types) {
        // Progress values from the background work are forwarded to showOverlay.
        showOverlay(types);
    }

    public IntegrationResultTask(PaymentRecord transaction, PaymentType signMethod, IntegrationActivity activity) {
        super(transaction, signMethod);

        this.transaction = transaction;
        this.signMethod = signMethod;
        this.activity = activity;
    }

    /**
     * Use this form when the superclass needs the separate Payment object; the first constructor
     * leaves it as the superclass set it.
     */
    public IntegrationResultTask(PaymentRecord transaction, PaymentType signMethod, Payment payment, IntegrationActivity activity) {
        super(transaction, signMethod);

        this.transaction = transaction;
        this.signMethod = signMethod;
        // transaction (the last payment) is an inherited field, and only this constructor sets it.
        super.transaction = payment;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_paymentloading));
    }

    protected void showOverlay(OverlayType... types) {
        // Only the first type is examined; any type not listed dismisses the overlay instead.
        if (types[0].equals(OverlayType.PAYMENT))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_paymentloading));
        else if (types[0].equals(OverlayType.TICKET))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_ticketloading));
        else if (types[0].equals(OverlayType.STATE))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_state));
        else if (types[0].equals(OverlayType.SAVE))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_save));
        else
            ProgressDialogs.dismiss();
    }

    protected void handleResult(TaskResult result) {
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Success needs a last transaction in the session. Success without one falls through
            // to the chain below and, lacking flag 64, ends with code 104 or 105.
            if (result.isSuccess() && SessionManager.getInstance().getLastTransaction() != null) {
                // When the current user's result is "1", the receipt page is shown whatever the
                // payment type.
                if (AppState.currentUser.getResult().equals("1"))
                    activity.showPage(Screen.RECEIPT);
                else {
                    // Signed payments go to the signature screen first
                    if (transaction.getPaymentType().getPaymentType() == PaymentType.CHIP_SIGN || transaction.getPaymentType().getPaymentType() == PaymentType.MAGNETIC_SIGN || transaction.getPaymentType().getPaymentType() == PaymentType.CONTACTLESS_SIGN)
                        activity.showPage(Screen.SIGNATURE);
                    else if (transaction.getVoidable())
                        activity.showPage(Screen.RECEIPT);
                    else {
                        activity.submitSale(null, null, "");
                        activity.setResult(0);
                        activity.finish();
                    }
                }
            } else if (result.isWarning()) {
                // A warning sets result 1. A non-empty stored signature is shown as a ticket; null
                // or zero-length bytes give a plain error dialog with the same text.
                activity.setResult(1);

                if (SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature().length != 0)
                    showTicketDialog(activity.getString(StringResourceIds.dialog_operationko), SessionManager.getInstance().getSignature());
                else
                    showErrorDialog(activity.getResources().getString(StringResourceIds.dialog_operationko));
            } else if (result.hasFlag(64))
                showErrorDialog(activity.getResources().getString(StringResourceIds.error_noticket));
            else {
                // Flag 64 above sets no result code. Here flags 4096 or 256 give 104 with the
                // no-device message, and any other failure gives 105.
                if (result.hasFlag(4096) || result.hasFlag(256)) {
                    activity.setResult(104);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_device_none));
                } else {
                    activity.setResult(105);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_communication));
                }
            }
        }
    }

    /**
     * The dialog has no title and cannot be cancelled; its only button, "ESCI", closes it and
     * finishes the activity.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(false)
                .setNegativeButton("ESCI", new ExitDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds the same ticket dialog as ErrorHandlingTask, but OK goes to
     * IntegrationTicketOkListener and printing also finishes the activity.
     */
    public void showTicketDialog(String title, byte[] body) {
        String ticket;
        try {
            ticket = SessionManager.getInstance().getDevice().equals("BLUETOOTH")
                    ? BluetoothTicketFormatter.format(body)
                    : PaymentTerminal.parseToString(body);
        } catch (Exception e) {
            e.printStackTrace();
            ticket = "";
        }
        View v = View.inflate(activity, LayoutIds.dialog_ticket_smartphone, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new IntegrationTicketOkListener(this));

        final AlertDialog alert = builder.show();
        alert.setCancelable(false);

        TextView tv = (TextView) alert.findViewById(WidgetIds.tvDialog);
        tv.setText(ticket);

        Button b = (Button) alert.findViewById(WidgetIds.btnPrint);
        b.setOnClickListener(new ReceiptPrintListener(this, body, alert));
    }

}
