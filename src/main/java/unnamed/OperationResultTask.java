/*
 * Drives the progress and result dialogs of a terminal detection task shown on an
 * ActivityIntegration. Progress steps swap the message of the ProgressDialogs dialog. The final
 * TaskResult may first open a ticket dialog. Its flags are then mapped to an activity result code
 * and an error dialog, or, on success, possibly a card payment. The recovery dialog's button
 * reaches finishAndSync through callFinishAndSync, which finishes the activity and, when offline,
 * books the last receipt as unpaid.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.ActivityIntegration;

public class OperationResultTask extends TerminalDetectionTask {
    /**
     * Used for strings and dialogs and cast to both Activity and ActivityIntegration, so it must
     * be an ActivityIntegration activity.
     */
    Context context;

    /**
     * Static bridge so RecoverListener can reach the private finishAndSync.
     */
    static void callFinishAndSync(OperationResultTask task) {
        task.finishAndSync();
    }
    
    @Override
    protected void onPostExecute(TaskResult result) {
        
        onResult(result);
    }

    @Override
    protected void onProgressUpdate(TerminalProgressStep[] values) {
        
        onProgress(values);
    }
    
    public OperationResultTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Dismisses first, as onProgress and onResult do, before showing the detection message.
        ProgressDialogs.dismiss();
        ProgressDialogs.show(context, context.getString(ResourceIds.overlay_detectionloading));
    }
    
    @Override
    protected void onProgress(TerminalProgressStep... values) {
        // Only values[0] is read, so at least one step must be passed; a step not matched below
        // leaves the dialog dismissed and none shown.
        ProgressDialogs.dismiss();
        
        if (values[0].equals(TerminalProgressStep.STATE)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_detectionloading));
        } else if (values[0].equals(TerminalProgressStep.TICKET)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_ticketloading));
        } else if (values[0].equals(TerminalProgressStep.DLL)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_dll));
        } else if (values[0].equals(TerminalProgressStep.TOTAL)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_totals));
        } else if (values[0].equals(TerminalProgressStep.CLOSURE)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_closing));
        } else if (values[0].equals(TerminalProgressStep.LOGS)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_logs));
        } else if (values[0].equals(TerminalProgressStep.ALIGN)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_align));
        }
    }
    
    @Override
    protected void onResult(TaskResult e) {
        
        // Closes the progress dialog before any ticket or error dialog opens.
        ProgressDialogs.dismiss();
        
        // sessions is true when no last transaction is stored.
        boolean sessions = SessionManager.getInstance().getLastTransaction() == null;
        
        // Driven by the inherited hasTicket, ticketValid and lastTicket: with a stored last
        // transaction the plain ticket dialog opens, otherwise the recovery dialog, titled
        // operationrecover when lastTicket is null, empty or "0".
        if (hasTicket && ticketValid) {
            if (lastTicket != null && 
                    lastTicket.length() > 0 && 
                    !lastTicket.equals("0")) {
                if (!sessions) {
                    showTicket(context.getString(ResourceIds.dialog_operationko), 
                            SessionManager.getInstance().getSignature());
                } else if (SessionManager.getInstance().getLastTransaction() != null && 
                        SessionManager.getInstance().getLastTransaction().device.equals("JUSP") && 
                        SessionManager.getInstance().getLastTransaction().paymentIdRemote.equals(lastTicket)) {
                    if (SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.CHIP_SIGN) {
                    } else if (SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.MAGNETIC_SIGN) {
                    }
                } else {
                    showTicketWithMessage(context.getString(ResourceIds.dialog_operationko), 
                            SessionManager.getInstance().getSignature());
                }
            } else {
                if (!sessions) {
                    showTicket(context.getString(ResourceIds.dialog_operationko), 
                            SessionManager.getInstance().getSignature());
                } else {
                    showTicketWithMessage(context.getString(ResourceIds.dialog_operationrecover), 
                            SessionManager.getInstance().getSignature());
                }
            }
        }
        
        // Flags are tested in this order and only the first match acts, so a result carrying both
        // 64 and 128 only shows the no-ticket error, which sets no result code and keeps the
        // connector attached. This chain runs even after a ticket dialog opened above.
        if (e.hasFlag(64)) {
            showError(context.getString(ResourceIds.error_noticket));
        } else if (e.hasFlag(128)) {
            // Every other failure branch detaches through ConnectorIntent and sets an activity
            // result code before showing its message.
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(106);
            
            showError(context.getResources().getString(ResourceIds.error_noconfigured));
        } else if (e.hasFlag(4096) || 
                e.hasFlag(256)) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(104);
            
            showError(context.getResources().getString(ResourceIds.error_device_none));
        } else if (e.hasFlag(524288)) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(107);
            
            showError(context.getResources().getString(ResourceIds.error_retrylogin));
        } else if (e.hasFlag(32768)) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(108);
            
            showError(context.getResources().getString(ResourceIds.error_terminal));
        } else if (e.hasFlag(2)) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(101);

            showError(context.getResources().getString(ResourceIds.error_network));
        } else if (e.hasFlag(4)) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(107);
            
            showError(context.getResources().getString(ResourceIds.error_retrylogin));
        } else if (e.isWarning()) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(105);
            
            showError(context.getResources().getString(ResourceIds.error_failure));
        } else if (e.isFailed()) {
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(105);
            
            showError(context.getResources().getString(ResourceIds.error_failure));
        } else if (e.isSuccess()) {
            // On success nothing happens when offline or when the current user is not cancellable;
            // otherwise the card payment starts.
            if (!AppState.online || !AppState.currentUser.getCancellable()) {
                return;
            }
            
            ((ActivityIntegration) context).startCardPayment();
        } else {
            // Reached when no flag matched and the result is none of warning, failed or success;
            // handled like a failure.
            ConnectorIntent.getInstance().requestDetach();
            ((ActivityIntegration) context).setResult(105);
            
            showError(context.getResources().getString(ResourceIds.error_failure));
        }
    }
    
    /**
     * Finishes the activity; then, when offline with both a last transaction and a last receipt,
     * it books that receipt's stan through BookPaymentCycleTask with payment id "0" and paid
     * false.
     */
    private void finishAndSync() {
        ((ActivityIntegration) context).finish();
            
        if (!AppState.online) {
            if (SessionManager.getInstance().getLastTransaction() != null && 
                    SessionManager.getInstance().getLastReceipt() != null) {
                BookPaymentCycleTask task = new BookPaymentCycleTask();
                task.token = SessionManager.getInstance().getToken();
                task.paymentId = "0";
                task.bookId = SessionManager.getInstance().getLastReceipt().getStan();
                task.paid = false;
                task.start();
                
                try {
                    // join blocks the calling thread, the UI thread when reached from the recovery
                    // button, until the booking ends; an interrupt only prints the trace.
                    task.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Shows a modal error with the shared title and an OK button; it is skipped once the activity
     * is finishing, so no dialog opens on a closing screen.
     */
    private void showError(String message) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(context.getString(ResourceIds.error_title));
        dialog.setMessage(message);
        dialog.setButton(context.getResources().getString(ResourceIds.ok), new DismissListener(this));
        dialog.show();
    }
    
    /**
     * Formats the ticket bytes with BluetoothTicketFormatter when the session device is
     * "BLUETOOTH", else with PaymentTerminal.parseToString, and shows them in a dialog.
     */
    private void showTicket(String title, byte[] data) {
        String ticket = "";
        
        try {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                ticket = BluetoothTicketFormatter.format(data);
            } else {
                ticket = PaymentTerminal.parseToString(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ticket = "";
        }
        
        if (((Activity) context).isFinishing()) {
            return;
        }
        
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        View v = View.inflate(context, Layout.dialog_ticket, null);
        String text = ticket;
        ((TextView) v.findViewById(ViewIds.tvTicket)).setText(text);
        dialog.setView(v);
        dialog.setButton(context.getResources().getString(ResourceIds.ok), new DismissListener(this));
        // Not cancelable, so only the OK button closes it.
        dialog.setCancelable(false);
        dialog.show();
    }
    
    // Shows the recovery dialog; its button finishes the activity and books the payment unpaid.
    private void showTicketWithMessage(String title, byte[] data) {
        // Same formatting and fallback as showTicket.
        String ticket = "";
        
        try {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                ticket = BluetoothTicketFormatter.format(data);
            } else {
                ticket = PaymentTerminal.parseToString(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ticket = "";
        }
        
        if (((Activity) context).isFinishing()) {
            return;
        }
        
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        View v = View.inflate(context, Layout.dialog_ticket, null);
        String text = ticket;
        // The ticket text is set as the dialog message, not in the inflated layout's text view.
        dialog.setView(v);
        dialog.setMessage(text);
        dialog.setButton(context
                .getResources().getString(ResourceIds.integration_onbackpressed_title), new RecoverListener(this));
        // Not cancelable, so the recovery button is the only way out and always runs
        // finishAndSync.
        dialog.setCancelable(false);
        dialog.show();
    }
}
