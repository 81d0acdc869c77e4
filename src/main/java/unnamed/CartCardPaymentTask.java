package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravitro.smartphone.gui.CartActivity;
import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Card payment task for the cart screen. It shows a loading overlay for each phase. On completion
 * it goes to the signature or receipt page, or shows an error or ticket dialog.
 */
public class CartCardPaymentTask extends CardPaymentTask {
    final CartActivity activity;
    public Context context;

    @Override
    protected void onPostExecute(Object taskResult) {
        // The framework callbacks take Object, so results and progress are cast to their real
        // types here.
        handleResult((TaskResult) taskResult);
    }

    @Override
    protected void onProgressUpdate(Object[] progress) {
        handleProgress((CardPaymentPhase[]) progress);
    }

    public CartCardPaymentTask(CartActivity a, Context c) {
        activity = a;
        context = c;
    }

    /**
     * The overlay is up before any background work starts.
     */
    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(context,
                        context.getString(StringResourceIds.overlay_paymentloading));
    }

    @Override
    protected void handleProgress(CardPaymentPhase... progress) {
        // Only the first reported phase is read. Any phase other than PAYMENT, TICKET or STATE
        // hides the overlay.
        if (progress[0].equals(CardPaymentPhase.PAYMENT)) {
            ProgressDialogs.show(context,
                    context.getString(StringResourceIds.overlay_paymentloading));
        } else if (progress[0].equals(CardPaymentPhase.TICKET)) {
            ProgressDialogs.show(context,
                    context.getString(
                            StringResourceIds.overlay_ticketloading));
        } else if (progress[0].equals(CardPaymentPhase.STATE)) {
            ProgressDialogs.show(context,
                    context.getString(StringResourceIds.overlay_state));
        } else {
            ProgressDialogs.dismiss();
        }
    }

    @Override
    protected void handleResult(TaskResult result) {
        // Results arriving after the activity began finishing are ignored, and the overlay is left
        // as it is.
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Success needs all three: a successful result, a held payment and a session id. Any
            // one missing takes the error path.
            if (!result.isSuccess() || paymentWorker.payment == null
                    || SessionManager.getInstance().getSerial() == null) {
                if (!result.isWarning()) {
                    if (result.hasFlag(64)) {
                        // Flag 64 shows the message in an error dialog and sets no result code.
                        showErrorDialog(context.getString(StringResourceIds.error_noticket));
                    } else if (result.hasFlag(4096)
                        || result.hasFlag(256)) {
                        KeyActivity.currentActivity.setResult(104);
                        showErrorDialog(
                                context.getResources().getString(
                                        StringResourceIds.error_device_none));
                    }
                    else {
                        KeyActivity.currentActivity.setResult(105);
                        showErrorDialog(
                                context.getResources().getString(
                                        StringResourceIds.error_communication));
                    }
                } else {
                    // Warnings set result 1. Without flag 16386 the ticket dialog reads
                    // paymentWorker.payment, so the payment must be non-null on this path.
                    KeyActivity.currentActivity.setResult(1);
                    if (result.hasFlag(16386)) {
                        showErrorDialog(context.getString(
                                StringResourceIds.dialog_operation_aborted));
                    } else {
                        // Display actual error message
                        showTicketDialog(context.getString(
                                StringResourceIds.dialog_operationko),
                                paymentWorker.payment.getTicketBytes());
                    }
                }
            } else {
                // It worked, reset the total to 0
                CartManager.getInstance().getLayout().clear();
                // Clear the stored total
                activity.preferencesEditor = activity.preferences.edit();
                // Written through the fresh editor taken just above. apply saves it in the
                // background.
                activity.putDouble(activity.preferencesEditor, "amount", 0.0);
                activity.preferencesEditor.apply();
                // Cleared so no earlier message carries over to the next page.
                KeyActivity.message = null;
                // The three *_SIGN types go to the signature page; every other type goes to the
                // receipt. The cart activity finishes before the KeyActivity switches page.
                if (paymentWorker.payment.getPaymentType() == PaymentType.CHIP_SIGN
                || paymentWorker.payment.getPaymentType() == PaymentType.MAGNETIC_SIGN
                || paymentWorker.payment.getPaymentType() == PaymentType.CONTACTLESS_SIGN) {
                    // Taking signature
                    activity.finish();
                    ((KeyActivity) KeyActivity.currentActivity).showPage(
                            KeyScreen.SIGNATURE);
                } else {
                    // Go to receipt page
                    activity.finish();
                    ((KeyActivity) KeyActivity.currentActivity).showPage(
                            KeyScreen.RECEIPT);
                }
            }
        }
    }

    /**
     * Error dialog whose OK button also finishes the cart activity.
     */
    private void showErrorDialog(String errorMessage) {
        AlertDialog errorAlert = new AlertDialog.Builder(
                context).create();
        errorAlert.setTitle(context.getString(StringResourceIds.error_title));
        errorAlert.setMessage(errorMessage);
        errorAlert.setButton("OK", new PaymentTaskDismissListener(this));
        errorAlert.show();
    }

    /**
     * The ticket is formatted according to the connection type. A formatting failure leaves an
     * empty string so the dialog still opens.
     */
    private void showTicketDialog(final String title, final byte[] ticketData) {
        String val;
        try {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                val = BluetoothTicketFormatter.formatTicket(ticketData);
            } else {
                val = PaymentTerminal.parseToString(ticketData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            val = "";
        }
        View content = View.inflate(activity,
                LayoutIds.dialog_ticket_smartphone, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(content);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new TicketDialogListener(this));
        // Views are looked up on the returned dialog after show, once its content view is in
        // place.
        AlertDialog dialog = builder.show();
        // Not cancelable, so only OK or the print button closes it.
        dialog.setCancelable(false);
        // Null or empty ticket data leaves the text view at its layout default.
        if (ticketData != null && ticketData.length > 0) {
            ((TextView) dialog.findViewById(WidgetIds.tvDialog)).setText(val);
        }
        ((Button) dialog.findViewById(WidgetIds.btnPrint)).
                setOnClickListener(new PrintClickListener(this, dialog, ticketData));
    }

    /**
     * A printer counts as connected when both its address and name are stored; no device is
     * probed.
     */
    boolean isPrinterConnected() {
        return PrinterSettings.getIp() != null &&
                PrinterSettings.getDeviceName() != null;
    }

    /**
     * Message dialog that can be closed only through OK.
     */
    void showMessageDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new PaymentMessageListener(this));
        AlertDialog alertQuestion = alertDialog.create();
        alertQuestion.show();
    }
}
