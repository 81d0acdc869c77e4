/*
 * Shows the screen side of terminal detection: an overlay before the work starts, with its text
 * following each TerminalProgressStep. On completion, onResult first checks the inherited ticket
 * state (hasTicket, ticketValid, lastTicket) against the session's last transaction. It then
 * either shows a recovery ticket dialog or switches KeyActivity to the signature or receipt page.
 * Afterwards it maps result flags to dialogs; most error paths request a ConnectorIntent detach
 * and set a result code on the KeyActivity. A plain success starts ConnectionSetupTask.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.KeyActivity;

public class DetectionResultTask extends TerminalDetectionTask {
    
    // Field declarations
    Context context;

    // Methods
    @Override
    protected void onPostExecute(TaskResult result) {
        onResult(result);
    }

    @Override
    protected void onProgressUpdate(TerminalProgressStep[] progress) {
        onProgress(progress);
    }

    // Constructors
    public DetectionResultTask(Context context) {
        super();
        // The context is cast to Activity in onResult and to KeyActivity on several paths, so it
        // must be a KeyActivity for those paths to work.
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Attivo l'overlay
        ProgressDialogs.show(context, context.getString(ResourceIds.overlay_detectionloading));
    }

    @Override
    protected void onProgress(TerminalProgressStep... steps) {
        // Only steps[0] is read, so at least one step is required. STATE reuses the loading text
        // shown by onPreExecute.
        if (steps[0].equals(TerminalProgressStep.STATE)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_detectionloading));
        } else if (steps[0].equals(TerminalProgressStep.TICKET)) {
            // Apertura overlay di caricamento dei dati dello scontrino
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_ticketloading));
        } else if (steps[0].equals(TerminalProgressStep.DLL)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_dll));
        } else if (steps[0].equals(TerminalProgressStep.TOTAL)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_totals));
        } else if (steps[0].equals(TerminalProgressStep.CLOSURE)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_closing));
        } else if (steps[0].equals(TerminalProgressStep.LOGS)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_logs));
        } else if (steps[0].equals(TerminalProgressStep.ALIGN)) {
            ProgressDialogs.show(context, context.getString(ResourceIds.overlay_align));
        } else {
            // Any step other than the seven listed closes the overlay.
            ProgressDialogs.dismiss();
        }
    }

    @Override
    protected void onResult(TaskResult result) {
        // When the activity is finishing, nothing runs, including the overlay dismissal.
        if (!((Activity) context).isFinishing()) {
            // Nascondo l'overlay
            ProgressDialogs.dismiss();

            // Controllo lo scontrino
     		if (hasTicket && ticketValid) {
            // Controllo che ci sia ancora l'ultimo scontrino
     			if (lastTicket == null
         						|| lastTicket.length() <= 0 || lastTicket.equals("0") ) {
                   // A missing, empty or "0" last ticket leads to the recovery dialog filled with
                   // the session signature bytes.
                   showTicketDialog(context.getString(ResourceIds.dialog_operationrecover), SessionManager.getInstance().getSignature());
         		} 
     			else if (SessionManager.getInstance().getLastTransaction() == null
         						|| !SessionManager.getInstance().getLastTransaction()
         								.device.equals("JUSP")
         						|| !SessionManager.getInstance().getLastTransaction()
         								.paymentIdRemote.equals(
         										lastTicket)) {
                   // The recovery dialog is also shown when there is no last transaction, its
                   // device is not "JUSP", or its paymentIdRemote differs from lastTicket.
                   showTicketDialog(context.getString(ResourceIds.dialog_operationrecover), SessionManager.getInstance().getSignature());
         		}
     			else {
     				// Only a matching transaction reaches here. CHIP_SIGN and MAGNETIC_SIGN open
     				// the signature page, and any other payment type opens the receipt page.
     				if (SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.CHIP_SIGN
     						|| SessionManager.getInstance().getLastTransaction().getPaymentType() == PaymentType.MAGNETIC_SIGN)
     					((KeyActivity) context)
     							.showPage(KeyScreen.SIGNATURE);
     				else
     					((KeyActivity) context)
     							.showPage(KeyScreen.RECEIPT);
     			}
                
                }

            // The ticket step does not return, so these flag checks always follow it. A single
            // result can both open a ticket view and show an error dialog.
            if (result.hasFlag(64)) {
                showErrorDialog(context.getString(ResourceIds.error_noticket));

            }
            // La periferica non è configurata
            else if (result.hasFlag(128)) {
                // Not-configured error: OK opens AdvancedActivity through
                // DetectionAdvancedListener.
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(context.getString(ResourceIds.error_title));
                alertDialog.setMessage(context.getString(ResourceIds.error_noconfigured));
                alertDialog.setButton("OK", new DetectionAdvancedListener(this));
                alertDialog.show();
            }

            // Errore di comunicazione
            else if (result.hasFlag(4096)
                    || result.hasFlag(256)) {
                // Detaches the connector and sets result 104 before showing the no-device message.
                ConnectorIntent.getInstance().requestDetach();

                ((KeyActivity) context)
                        .setResult(104);
                showErrorDialog(context.getResources().getString(
                        ResourceIds.error_device_none));
            }

            // Simple Error
            else {

                // Flags 524288 and 4 both detach, set result 107 and offer the login redirect.
                // Flag 524288 is tested first, so it takes precedence when several flags are set.
                if (result.hasFlag(524288)) {
                    ConnectorIntent.getInstance().requestDetach();

                    ((KeyActivity) context)
                            .setResult(107);
                    showRetryLoginDialog(context.getResources().getString(
                            ResourceIds.error_retrylogin));
                }
                else if (result.hasFlag(32768)) {
                    // Flag 32768 sets result 108 with the terminal error message; flag 2 below
                    // sets result 101 with the network message.
                    ConnectorIntent.getInstance().requestDetach();

                    ((KeyActivity) context)
                            .setResult(108);
                    showErrorDialog(context.getResources().getString(
                            ResourceIds.error_terminal));
                } else if (result.hasFlag(2)) {
                    ConnectorIntent.getInstance().requestDetach();

                    ((KeyActivity) context)
                            .setResult(101);
                    showErrorDialog(context.getResources().getString(
                            ResourceIds.error_network));
                } else if (result.hasFlag(4)) {
                    ConnectorIntent.getInstance().requestDetach();

                    ((KeyActivity) context)
                            .setResult(107);
                    showRetryLoginDialog(context.getResources().getString(
                            ResourceIds.error_retrylogin));
                } else if (result.isWarning()) {
                    // Warning, failed and unmatched results only detach the connector: no dialog
                    // is shown and no result code is set.
                    ConnectorIntent.getInstance().requestDetach();



                } else if (result.isFailed()) {
                    ConnectorIntent.getInstance().requestDetach();


                } else if (result.isSuccess()) {
                    // A success without any of the flags above keeps the connector attached and
                    // starts detection setup again.
                    retryDetection();
                } else {
                    ConnectorIntent.getInstance().requestDetach();


                }
            }
        }
    }

    // Utility methods
    private void retryDetection() {
        // A new ConnectionSetupTask is created on each call and given this task.
        new ConnectionSetupTask(this).execute();
    }

    /**
     * OK goes to DetectionOkListener, whose onClick is empty, so clicking only closes the dialog.
     */
    private void showErrorDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(context.getString(ResourceIds.error_title));
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DetectionOkListener(this));
        alertDialog.show();
    }

    /**
     * Same layout as the error dialog, but OK goes to LoginRedirectListener.
     */
    private void showRetryLoginDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(context.getString(ResourceIds.error_title));
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new LoginRedirectListener(this));
        alertDialog.show();
    }

    /**
     * The text is built as in ChargeoffTask, with a failure leaving it empty. Here the title is
     * the dialog title, the text is set even when blank, and OK uses NoOpClickListener.
     */
    private void showTicketDialog(String title, byte[] data) {
        String ticket = "";
        try {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
                ticket = BluetoothTicketFormatter.formatTicket(data);
            else
                ticket = PaymentTerminal.parseToString(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View inf = View.inflate(context, LayoutIds.dialog_ticket_smartphone,
                null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inf);
        builder.setTitle(title);
        builder.setPositiveButton("OK", new NoOpClickListener(this));
        TextView tvTicket = (TextView) inf.findViewById(WidgetIds.tvDialog);
        tvTicket.setText(ticket);
        AlertDialog dialog = builder.show();
        // Back and outside taps cannot close the dialog; the print button sends the raw bytes
        // through KeyPrintListener.
        dialog.setCancelable(false);
        Button btnPrint = (Button) inf.findViewById(WidgetIds.btnPrint);
        btnPrint.setOnClickListener(new KeyPrintListener(this, data, dialog));
    }
}
