/*
 * Reports terminal detection to the user on top of TerminalDetectionTask. It shows a progress
 * overlay before the work starts, switches the overlay text for each progress step, and reacts to
 * the final TaskResult in two stages. The first stage recovers a pending operation when the
 * inherited hasTicket, ticketValid and lastTicket fields say one exists. The second stage maps the
 * result's flags to an activity result code and a dialog. Listener classes reach back through the
 * activity field to start the advanced settings or login screens.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.IntegrationActivity;

public class ErrorHandlingTask extends TerminalDetectionTask {
    /**
     * Read by AdvancedOpenListener, LoginRetryListener and TicketPrintListener through their owner
     * reference.
     */
    IntegrationActivity activity;

    public ErrorHandlingTask(IntegrationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        onResult(result);
    }

    @Override
    protected void onProgressUpdate(TerminalProgressStep... m) {
        onProgress(m);
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getResources().getString(StringResourceIds.overlay_detectionloading));
    }

    @Override
    protected void onProgress(TerminalProgressStep... steps) {
        // Only the first step is examined, so an empty array throws. Any step not listed,
        // including null, dismisses the overlay.
        if (steps[0].equals(TerminalProgressStep.STATE))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_detectionloading));
        else if (steps[0].equals(TerminalProgressStep.TICKET))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_ticketloading));
        else if (steps[0].equals(TerminalProgressStep.DLL))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_dll));
        else if (steps[0].equals(TerminalProgressStep.TOTAL))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_totals));
        else if (steps[0].equals(TerminalProgressStep.CLOSURE))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_closing));
        else if (steps[0].equals(TerminalProgressStep.LOGS))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_logs));
        else if (steps[0].equals(TerminalProgressStep.ALIGN))
            ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_align));
        else
            ProgressDialogs.dismiss();
    }

    @Override
    protected void onResult(TaskResult result) {
        // Skipping all UI work while the activity is finishing avoids showing dialogs on a window
        // that is going away.
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Recover a pending operation: resume it if it matches the current payment, else show its ticket
            if (hasTicket && ticketValid) {
                // An empty lastTicket, or one equal to "0", cannot be matched to a transaction, so
                // the recovery dialog is shown with the stored signature bytes.
                if (lastTicket != null && lastTicket.length() > 0 && !lastTicket.equals("0")) {
                    // A match needs a last transaction whose device is "JUSP" and whose remote
                    // payment id equals lastTicket. A match resumes the flow: CHIP_SIGN and
                    // MAGNETIC_SIGN go to the signature page, and every other type goes to the
                    // receipt.
                    if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().device.equals("JUSP") && SessionManager.getInstance().getLastTransaction().paymentIdRemote.equals(lastTicket)) {
                        if (SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.CHIP_SIGN || SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.MAGNETIC_SIGN)
                            activity.showPage(Screen.SIGNATURE);
                        else
                            activity.showPage(Screen.RECEIPT);
                    } else
                        showTicketDialog(activity.getString(StringResourceIds.dialog_operationrecover), SessionManager.getInstance().getSignature());
                } else
                    showTicketDialog(activity.getString(StringResourceIds.dialog_operationrecover), SessionManager.getInstance().getSignature());
            }
            // The recovery step above does not end the method, so these checks still run
            // afterwards. Flags are tested in order and the first match wins. For example, a
            // result carrying both 4096 and 2 yields code 104, not 101. Flags 64 and 128 set no
            // result code and do not detach.
            if (result.hasFlag(64))
                showErrorDialog(activity.getString(StringResourceIds.error_noticket));
            else if (result.hasFlag(128)) {
                AlertDialog alert = new AlertDialog.Builder(activity).create();
                alert.setTitle(activity.getString(StringResourceIds.error_title));
                alert.setMessage(activity.getString(StringResourceIds.error_noconfigured));
                // Pressing OK opens the advanced settings screen so a terminal can be configured.
                alert.setButton("OK", new AdvancedOpenListener(this));
                alert.show();
            } else {
                // Each error branch below detaches the connector before setting the result code.
                // Flags 524288 and 4 both give code 107 and the login retry dialog.
                if (result.hasFlag(4096) || result.hasFlag(256)) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(104);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_device_none));
                } else if (result.hasFlag(524288)) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(107);
                    showRetryDialog(activity.getResources().getString(StringResourceIds.error_retrylogin));
                }
                else if (result.hasFlag(32768)) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(108);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_terminal));
                }
                else if (result.hasFlag(2)) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(101);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_network));
                } else if (result.hasFlag(4)) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(107);
                    showRetryDialog(activity.getResources().getString(StringResourceIds.error_retrylogin));
                } else if (result.isWarning()) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(105);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_failure));
                } else if (result.isFailed()) {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(105);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_failure));
                } else if (result.isSuccess()) {
                    // Success shows no dialog and does not detach. A CHIP_PIN payment starts only
                    // when the current user is cancellable; otherwise nothing further happens.
                    if (AppState.currentUser.getCancellable())
                        activity.startPayment(PaymentType.CHIP_PIN);
                } else {
                    ConnectorIntent.getInstance().requestDetach();
                    activity.setResult(105);
                    showErrorDialog(activity.getResources().getString(StringResourceIds.error_failure));
                }
            }
        }
    }

    /**
     * The dialog's OK button does nothing beyond closing the dialog.
     */
    private void showErrorDialog(String message) {
        AlertDialog alert = new AlertDialog.Builder(activity).create();
        alert.setTitle(activity.getString(StringResourceIds.error_title));
        alert.setMessage(message);
        alert.setButton("OK", new NoOpDialogListener(this));
        alert.show();
    }

    /**
     * OK opens LoginActivity with request code 1 through LoginRetryListener.
     */
    private void showRetryDialog(String message) {
        AlertDialog alert = new AlertDialog.Builder(activity).create();
        alert.setTitle(activity.getString(StringResourceIds.error_title));
        alert.setMessage(message);
        alert.setButton("OK", new LoginRetryListener(this));
        alert.show();
    }

    /**
     * Any exception while formatting, including from a null device, is caught and leaves the text
     * empty, so the dialog still appears.
     */
    private void showTicketDialog(String title, byte[] body) {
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
        builder.setPositiveButton("OK", new ConfirmNoOpListener(this));

        final AlertDialog alert = builder.show();
        // After show() the dialog is made non-cancelable, so the back key cannot close it; OK or
        // print must be used.
        alert.setCancelable(false);

        TextView tv = (TextView) alert.findViewById(WidgetIds.tvDialog);
        tv.setText(ticket);

        Button b = (Button) alert.findViewById(WidgetIds.btnPrint);
        // The print listener receives the raw bytes, not the formatted text, together with the
        // alert so it can dismiss it.
        b.setOnClickListener(new TicketPrintListener(this, body, alert));
    }

}
