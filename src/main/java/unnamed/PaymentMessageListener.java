/*
 * Button listener for a dialog raised by CartCardPaymentTask; clicking it performs no action
 * beyond the dialog closing.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentMessageListener implements DialogInterface.OnClickListener {
    final CartCardPaymentTask task;

    PaymentMessageListener(CartCardPaymentTask t) {
        task = t;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
