/*
 * Runnable that starts a new LastPaymentLoadTask with no parameters each time it runs, since an
 * AsyncTask executes once.
 */
package unnamed;

import com.dravitro.smartphone.gui.PaymentActivity;

public class PaymentLoadStarter implements Runnable {

    final PaymentActivity activity;

    public PaymentLoadStarter(PaymentActivity activity) {
        this.activity = activity;
    }

    public void run() {
        (new LastPaymentLoadTask(activity)).execute(new Void[0]);
    }
}
