/*
 * Handles the print button of a ticket dialog. It closes the dialog, then sends the ticket bytes
 * to the session's device through the task's KeyActivity when a printer is connected. Otherwise it
 * shows a printer-not-found message.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class PrintClickListener implements View.OnClickListener {
    final CartCardPaymentTask task;
    final AlertDialog dialog;
    final byte[] ticketData;
    PrintClickListener(CartCardPaymentTask t, AlertDialog d, byte[] b) {
        task = t; dialog = d; ticketData = b;
    }

    public void onClick(View view) {
        // The dialog is closed first in both outcomes, before printing or showing the message.
        dialog.dismiss();
        // Try to print the ticket
        if (task.isPrinterConnected()) {
            ((KeyActivity)task.context).printData(
                    ticketData, SessionManager.getInstance().getDevice());
        } else {
            task.showMessageDialog(
                    task.context.getResources().getString(
                            StringResourceIds.printer_not_found_title),
                    task.context.getResources().getString(
                            StringResourceIds.printer_not_found_message));
        }
    }
}
