package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;

/**
 * Tarea de reconocimiento del terminal en background
 */
public class HomeDetectionTask extends TerminalDetectionTask {
    /**
     * Also read by the listener classes to start new activities.
     */
    Activity activity;

    public HomeDetectionTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onProgressUpdate(TerminalProgressStep... progress) {
        //Los valores de <progress> son estados intermedios <TerminalProgressStep>
        onProgress(progress);
    }

    @Override
    protected void onProgress(TerminalProgressStep... progress) {
        // Only progress[0] is read; any phase not listed hides the overlay.
        if (progress[0].equals(TerminalProgressStep.STATE)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_detectionloading));
        } else if (progress[0].equals(TerminalProgressStep.TICKET)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_ticketloading));
        } else if (progress[0].equals(TerminalProgressStep.DLL)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_dll));
        } else if (progress[0].equals(TerminalProgressStep.TOTAL)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_totals));
        } else if (progress[0].equals(TerminalProgressStep.CLOSURE)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_closing));
        } else if (progress[0].equals(TerminalProgressStep.LOGS)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_logs));
        } else if (progress[0].equals(TerminalProgressStep.ALIGN)) {
            ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_align));
        } else {
            ProgressDialogs.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        //Mostrar ventana de espera
        ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_detectionloading));
    }

    @Override
    protected void onResult(TaskResult result) {
        // Hidden first; the no-printer branch below may show the overlay again.
        ProgressDialogs.dismiss();
        // The ticket dialog depends only on these two fields and runs before the flag checks, so a
        // ticket and an error dialog can both appear.
        if(hasTicket && ticketValid) {
            // An empty or "0" last ticket id counts as none and gets the recover title.
            if (lastTicket != null && lastTicket.length() > 0 && !lastTicket.equals("0")) {
                // The ok title needs a session payment whose device string and remote id match the
                // last ticket; signed and unsigned payments then show the same dialog.
                if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().device.equals("JUSP") && SessionManager.getInstance().getLastTransaction().paymentIdRemote.equals(lastTicket)) {
                    if(SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.CHIP_SIGN || SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.MAGNETIC_SIGN){
                        this.showTicket(activity.getString(ResourceIds.dialog_operationok), SessionManager.getInstance().getSignature());
                    }else {
                        this.showTicket(activity.getString(ResourceIds.dialog_operationok), SessionManager.getInstance().getSignature());
                    }
                } else {
                    this.showTicket(activity.getString(ResourceIds.dialog_operationrecover), SessionManager.getInstance().getSignature());

                }
            } else {
                this.showTicket(activity.getString(ResourceIds.dialog_operationrecover), SessionManager.getInstance().getSignature());

            }
        }


        // Only the first matching check is handled, so a result with several flags gets a single
        // message.
        if (result.hasFlag(64)) { //Sin impresora
            showError(activity.getString(ResourceIds.error_noticket));
        } else if (result.hasFlag(128)) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(activity.getString(ResourceIds.error_title));
            alertDialog.setMessage(activity.getString(ResourceIds.error_noconfigured));
            alertDialog.setButton(activity.getString(ResourceIds.ok), new HomeNavigationListener(this));
            alertDialog.show();
        } else if (result.hasFlag(4096) || result.hasFlag(256)) { //No hay terminal
            // Every branch after the not-configured one detaches the connector before setting its
            // result code.
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(104);
            showError(this.activity.getResources().getString(ResourceIds.error_device_none));
        } else if (result.hasFlag(524288)) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(107);
            showRetryLogin(this.activity.getResources().getString(ResourceIds.error_retrylogin));
        } else if (result.hasFlag(32768)) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(108);
            showError(this.activity.getResources().getString(ResourceIds.error_terminal));
        } else if (result.hasFlag(2)) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(101);
            showError(this.activity.getResources().getString(ResourceIds.error_network));
        } else if (result.hasFlag(4)) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(107);
            showRetryLogin(this.activity.getResources().getString(ResourceIds.error_retrylogin));
        } else if (result.isWarning()) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(105);
            showError(this.activity.getResources().getString(ResourceIds.error_failure));
        } else if (result.isFailed()) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(105);
            showError(this.activity.getResources().getString(ResourceIds.error_failure));
        } else if (!result.isSuccess()) {
            ConnectorIntent.getInstance().requestDetach();
            this.activity.setResult(105);
            showError(this.activity.getResources().getString(ResourceIds.error_failure));
        }
    }

    /**
     * Checks for a null or finishing activity, because onResult calls it without checking.
     */
    private void showError(String error){
        if(activity != null && !activity.isFinishing()){
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(activity.getString(ResourceIds.error_title));
            alertDialog.setMessage(error);
            alertDialog.setButton(activity.getString(ResourceIds.ok), new DetectionErrorOkListener(this));
            alertDialog.show();
        }
    }

    private void showRetryLogin(String error){
        if(activity != null && !activity.isFinishing()){
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(activity.getString(ResourceIds.error_title));
            alertDialog.setMessage(error);
            alertDialog.setButton(activity.getString(ResourceIds.ok), new LoginNavigationListener(this));
            alertDialog.show();
        }
    }

    /**
     * If formatting throws, the text stays empty and the dialog still opens unless the activity is
     * finishing.
     */
    private void showTicket(String titulo,byte[] ticket){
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

        if(!activity.isFinishing()) {
            Dialog ticketDialog = new Dialog(activity);
            ticketDialog.setContentView(Layout.dialog_ticket);
            ticketDialog.setTitle(titulo);
            TextView tvTicket = (TextView) ticketDialog.findViewById(ViewIds.tvTicket);
            tvTicket.setText(text);
            // Cancelling the ticket dialog takes no further action.
            ticketDialog.setOnCancelListener(new DetectionCancelListener(this));
            ticketDialog.show();
        }
    }

}
