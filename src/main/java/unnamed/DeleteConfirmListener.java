/*
 * Carries out a confirmed cancellation of a booked payment.
 */
package unnamed;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteBookedClickListener parent;
    DeleteConfirmListener(DeleteBookedClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Resets both keypad inputs to "0" and empties the cart before the task starts, so neither
        // the keypads nor the cart hold the previous entry.
        AmountKeypadFragment.amount = "0";
        ProductKeypadFragment.amountInput = "0";
        CartManager.getInstance().getLayout().clear();
        // Runs CancelBookedPaymentTask for the record at the row's position, with a single empty
        // string as its argument.
        new CancelBookedPaymentTask(parent.adapter.activity,
                (PaymentRecord)
                        parent.adapter.items.get(parent.position)).execute(new String[] {""});
    }
}
