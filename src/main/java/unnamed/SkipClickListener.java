/*
 * Skip-button handler for the amount dialog that, like ContinueClickListener, only starts the
 * payment task it was given, so neither button passes on the entered amount.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class SkipClickListener implements DialogInterface.OnClickListener {
    final BookedPaymentsFragment fragment;
    final TabletBookedPaymentTask paymentTask;


    SkipClickListener(BookedPaymentsFragment fragment, TabletBookedPaymentTask paymentTask2) {
        this.fragment = fragment;
        this.paymentTask = paymentTask2;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        paymentTask.execute();
    }
}
