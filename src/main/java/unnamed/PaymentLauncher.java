/*
 * Runnable that opens PaymentActivity from MenuActivity, adding the boolean extra isLast set to
 * true for PaymentActivity to read.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.MenuActivity;
import com.dravitro.smartphone.gui.PaymentActivity;

public class PaymentLauncher implements Runnable {

    final MenuActivity activity;

    public PaymentLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("isLast", true);
        activity.startActivity(intent);
    }
}
