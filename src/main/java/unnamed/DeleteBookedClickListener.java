/*
 * Handles the cancel button of a booked-payment row by asking for confirmation. The positive
 * button goes to DeleteConfirmListener, which starts the cancellation. The negative button goes to
 * DeleteCancelListener, which only closes the prompt.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DeleteBookedClickListener implements View.OnClickListener {
    final BookedPaymentAdapter adapter;
    final int position;
    DeleteBookedClickListener(BookedPaymentAdapter a, int p) { adapter = a; position = p; }

    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        // The warning string is a format pattern whose placeholder receives the timestamp of the
        // record at this row's position.
        builder.setMessage(String.format(adapter.activity.getResources().getString(
                StringResourceIds.warning_delete_bookedpayment),
                ((PaymentRecord) adapter.items.get(position)).getTimestamp())).setPositiveButton(adapter.activity.
                getResources().getString(
                        StringResourceIds.dialog_button_positive), new DeleteConfirmListener(this))
                .setNegativeButton(adapter.activity.getResources().getString(StringResourceIds.dialog_button_negative), new DeleteCancelListener(this)).create();
        builder.show();
    }
}
