/*
 * Close-icon handler that dismisses the fragment's amountDialog, which showAmountDialog must
 * already have created.
 */
package unnamed;

import android.view.View;

class CloseAmountListener implements View.OnClickListener {
    final BookedPaymentsFragment fragment;


    CloseAmountListener(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.amountDialog.dismiss();

    }
}
