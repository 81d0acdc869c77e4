/*
 * Gives the UI for a card payment task. It maps each published payment phase to a loading overlay
 * and turns the final TaskResult into either follow-up screens in HomeActivity or an error dialog.
 * The payment itself comes from the parent task's paymentWorker. The result also sets the
 * activity's result code (1, 104 or 105) on the warning and error paths.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Tarea de envio de cobro en background<br>
 */
public class CardPaymentUiTask extends CardPaymentTask {
    public Activity activity;

    public CardPaymentUiTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Progress arrives on the UI thread and is passed straight to handleProgress.
     */
    protected void onProgressUpdate(CardPaymentPhase... progress) {
        handleProgress(progress);
    }

    @Override
    protected void handleProgress(CardPaymentPhase... progress) {
        // Only progress[0] is read, so each update must carry at least one phase. Any phase other
        // than PAYMENT, TICKET or STATE closes the overlay instead of changing its text.
        if (progress[0].equals(CardPaymentPhase.PAYMENT)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_paymentloading));
        } else if (progress[0].equals(CardPaymentPhase.TICKET)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_ticketloading));
        } else if (progress[0].equals(CardPaymentPhase.STATE)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_state));
        } else {
            ProgressDialogs.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        //Mostrar ventana de espera
        ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_paymentloading));
    }

    @Override
    protected void handleResult(TaskResult result) {
        // Nothing happens when the activity is finishing, not even dismissing the overlay.
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Success also needs a payment on the worker and a last transaction in the session; if
            // either is missing, the result falls through to the branches below.
            if (result.isSuccess() && paymentWorker.payment != null && SessionManager.getInstance().getLastTransaction() != null) {
                //Borrar la cesta
                HomeActivity.information();
                //Si el ticket es firmado mostrar ventana de firma, si no mostrar el ticket.
                if(paymentWorker.payment.getPaymentType() == PaymentType.CHIP_SIGN || paymentWorker.payment.getPaymentType() == PaymentType.MAGNETIC_SIGN || paymentWorker.payment.getPaymentType() == PaymentType.CONTACTLESS_SIGN ){
                    HomeActivity.showSignatureDialog(true);
                }else {
                    HomeActivity.postPaymentResult(activity, true);
                }
                //Actualizar el total
                HomeActivity.updateTodayTotal();
            } else if (result.isWarning()) {
                // Flag 16386 takes priority and shows the aborted message. Otherwise the result
                // screen opens only when the payment has non-empty ticket bytes; if not, the
                // overlay is closed and no dialog appears.
                activity.setResult(1);
                if (result.hasFlag(16386)) {
                    showError(activity.getString(ResourceIds.dialog_operation_aborted));
                } else if (paymentWorker.payment.getTicketBytes() != null && paymentWorker.payment.getTicketBytes().length > 0) {
                    HomeActivity.postPaymentResult(activity, false);
                }
            } else if (result.hasFlag(64)) { //Sin impresora
                showError(activity.getString(ResourceIds.error_noticket));
            } else if (result.hasFlag(4096) || result.hasFlag(256)) {
                activity.setResult(104);
                showError(activity.getResources().getString(ResourceIds.error_device_none));
            } else {
                activity.setResult(105);
                showError(activity.getResources().getString(ResourceIds.error_communication));
            }
        }
    }

    /**
     * Shows an error dialog with a fixed title and the given message; its OK listener does nothing
     * beyond closing the dialog.
     */
    private void showError(String content) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(activity.getString(ResourceIds.error_title));
        alertDialog.setMessage(content);
        alertDialog.setButton(activity.getResources().getString(ResourceIds.ok), new PaymentErrorOkListener(this));
        alertDialog.show();
    }

    /**
     * Runs on the UI thread once the background payment ends and delegates to handleResult.
     */
    protected void onPostExecute(TaskResult result) {
        //Mostrar resultado del pago
        handleResult(result);
    }
}
