/*
 * Continue-button handler for the amount dialog that starts the payment task passed to
 * showAmountDialog; the dialog itself closes through the standard AlertDialog button dismissal.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final BookedPaymentsFragment fragment;
    final TabletBookedPaymentTask paymentTask;


    ContinueClickListener(BookedPaymentsFragment fragment, TabletBookedPaymentTask paymentTask2) {
        this.fragment = fragment;
        this.paymentTask = paymentTask2;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // SkipClickListener holds the same task object, so either button runs this one task.
        paymentTask.execute();
    }
}
