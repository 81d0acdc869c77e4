/*
 * Dialog button listener for CartCardPaymentTask that finishes the task's activity once the user
 * presses the button.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentTaskDismissListener implements DialogInterface.OnClickListener {
    final CartCardPaymentTask task;
    PaymentTaskDismissListener(CartCardPaymentTask t) { task = t; }

    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
