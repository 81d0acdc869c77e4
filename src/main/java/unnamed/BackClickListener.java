/*
 * Back button handler that pops the back stack up to and including the entry named
 * MenuKeys.bookedPayments, leaving the booked-payments screen.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BookedPaymentsFragment fragment;

    BackClickListener(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack(MenuKeys.bookedPayments, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
