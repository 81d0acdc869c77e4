/*
 * Runs a charge-off for a given Payment and shows its progress and outcome in an activity.
 * Progress phases switch the loading overlay text. The final TaskResult picks one of these: the
 * payment result screen, a ticket dialog, or a message dialog. Ticket text comes from the last
 * transaction's ticket bytes or the session signature, formatted differently for Bluetooth
 * devices. The optional onSuccess callback is run only from the ticket dialog's OK button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Tarea de envio de cobro en background
 */
public class ChargeOffTask extends PaymentTask {
    Activity activity;
    /**
     * May be null; ChargeOffRunListener checks for null before calling it.
     */
    Runnable onSuccess = null;

    public ChargeOffTask(Activity activity, Payment payment, Runnable onSuccess) {
        super(payment);
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    /**
     * The array is cast to PaymentPhase[], so it must really be a PaymentPhase array at runtime,
     * not an Object[] holding phases, or the cast throws ClassCastException.
     */
    @Override
    protected void onProgressUpdate(Object[] progress) {
        handleProgress((PaymentPhase[]) progress);
    }

    @Override
    protected void handleProgress(PaymentPhase... progress) {
        // Only the first phase is read; any phase other than CHARGEOFF, TICKET or STATE closes the
        // overlay.
        if (progress[0].equals(PaymentPhase.CHARGEOFF)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_chargeoff));
        } else if (progress[0].equals(PaymentPhase.TICKET)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_ticketloading));
        } else if (progress[0].equals(PaymentPhase.STATE)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_state));
        } else {
            ProgressDialogs.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        //Mostrar ventana de espera
        ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_chargeoff));
    }

    @Override
    protected void handleResult(TaskResult result) {
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Success also requires a payment on the worker and a last transaction in the session;
            // otherwise the warning and flag checks below decide the outcome.
            if (result.isSuccess() && worker.payment != null && SessionManager.getInstance().getLastTransaction() != null) {

                // All three branches make the same postPaymentResult(activity, true) call, so
                // whether ticket bytes or signature bytes exist does not change what is shown.
                if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().getTicketBytes() != null && SessionManager.getInstance().getLastTransaction().getTicketBytes().length > 0) {
                    HomeActivity.postPaymentResult(activity, true);
                } else if (SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature().length > 0) {
                    HomeActivity.postPaymentResult(activity, true);
                } else {
                    HomeActivity.postPaymentResult(activity, true);
                }
                // After a successful charge-off, the charge-off button is removed from the layout.
                activity.findViewById(ViewIds.btnChargeoff).setVisibility(View.GONE);
            } else if (result.isWarning()) {
                // A warning prefers the last transaction's ticket bytes, then the session
                // signature bytes, and shows plain text only if neither is non-empty. The two
                // ticket paths go through showTicket, so their OK press still runs onSuccess.
                if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().getTicketBytes() != null && SessionManager.getInstance().getLastTransaction().getTicketBytes().length > 0) {
                    showTicket(SessionManager.getInstance().getLastTransaction().getTicketBytes(),activity.getResources().getString(ResourceIds.dialog_operationko));
                } else if (SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature().length > 0) {
                    showTicket(SessionManager.getInstance().getSignature(),activity.getResources().getString(ResourceIds.dialog_operationko));
                } else {
                    showMessage(activity.getResources().getString(ResourceIds.error_title), activity.getResources().getString(ResourceIds.dialog_operationko));
                }
            } else if (result.hasFlag(64)) { //Sin impresora
                showMessage(activity.getResources().getString(ResourceIds.error_title), activity.getResources().getString(ResourceIds.error_noticket));
            } else if (result.hasFlag(128)) { //No configurado
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(activity.getResources().getString(ResourceIds.error_title));
                alertDialog.setMessage(activity.getResources().getString(ResourceIds.error_noconfigured));
                alertDialog.setButton(activity.getResources().getString(ResourceIds.ok), new ChargeOffErrorOkListener(this));
                alertDialog.show();
            } else if (result.hasFlag(4096) || result.hasFlag(256)) {
                if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                    showMessage(activity.getString(ResourceIds.error_title), activity.getString(ResourceIds.error_bluetooth_deviceoff));
                } else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
                    showMessage(activity.getString(ResourceIds.error_title), activity.getString(ResourceIds.error_audio_deviceoff));
                } else if (SessionManager.getInstance().getDevice().equals("USB")) {
                    showMessage(activity.getString(ResourceIds.error_title), activity.getString(ResourceIds.error_usb_deviceoff));
                }
            } else {
                showMessage(activity.getString(ResourceIds.error_title), activity.getResources().getString(ResourceIds.error_communication));
            }
        }
    }

    /**
     * If formatting throws, the text stays empty and the dialog still opens with a blank ticket.
     * It cannot be cancelled, so the user must press OK, which triggers onSuccess.
     */
    public void showTicket(byte[] ticket,String titulo){
        String text = "";
        try {
            if(SessionManager.getInstance().getDevice().equals("BLUETOOTH")){
                text = BluetoothTicketFormatter.format(ticket);
            }else {
                text = PaymentTerminal.parseToString(ticket);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(titulo);
        View message = View.inflate(activity, Layout.dialog_ticket, null);
        TextView tvTicket = (TextView) message.findViewById(ViewIds.tvTicket);
        tvTicket.setText(text);
        alertDialog.setView(message);
        alertDialog.setButton(activity.getResources().getString(ResourceIds.ok), new ChargeOffRunListener(this));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Unlike showTicket, this dialog stays cancelable, and its OK listener does nothing beyond
     * closing it.
     */
    public void showMessage(String title,String message){
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(activity.getResources().getString(ResourceIds.ok), new ChargeOffMessageListener(this));
        alertDialog.show();
    }

    /**
     * The result is cast to TaskResult; the parent task must return that type from its background
     * work.
     */
    @Override
    protected void onPostExecute(Object result) {
        //Mostrar resultado del cobro
        handleResult((TaskResult) result);
    }
}
