/*
 * Button listener for a ticket dialog of CartCardPaymentTask; its click does nothing beyond the
 * dialog's own closing.
 */
package unnamed;

import android.content.DialogInterface;

class TicketDialogListener implements DialogInterface.OnClickListener {
    final CartCardPaymentTask task;
    TicketDialogListener(CartCardPaymentTask t) { task = t; }

    public void onClick(DialogInterface dialog, int which) {
    }
}
