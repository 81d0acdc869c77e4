package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing; the OK button closes the ticket dialog on its own.
 */
class TicketDialogListener implements DialogInterface.OnClickListener {
    final PaymentTask5 task;
    TicketDialogListener(PaymentTask5 t) { task = t; }

    public void onClick(DialogInterface dialog, int which) {
    }
}
