/*
 * OK handler for an error dialog raised by BookedPaymentsMethodClickListener; it holds that
 * listener, but onClick does nothing beyond the button's default dismissal.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentMethodErrorDismissListener implements DialogInterface.OnClickListener {
    final BookedPaymentsMethodClickListener methodListener;


    PaymentMethodErrorDismissListener(BookedPaymentsMethodClickListener methodListener) {
        this.methodListener = methodListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
