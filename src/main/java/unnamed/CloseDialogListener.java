/*
 * Close-icon handler that dismisses the static paymentDialog created by showPaymentTypeDialog.
 */
package unnamed;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final BookedPaymentsFragment fragment;


    CloseDialogListener(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.paymentDialog.dismiss();
    }
}
