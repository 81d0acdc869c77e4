/*
 * Click handler on KeyActivity that starts a payment for the current cart or explains why it
 * cannot. Payment mode "1" with a positive cart total starts a payment for that total and the cart
 * layout. Any other mode shows an unauthorised-payment alert. Mode "1" with a total of zero or
 * less shows an empty-cart alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class PaymentClickListener implements View.OnClickListener {
    final KeyActivity activity;

    public PaymentClickListener(KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CartManager.getInstance().getLayout().sumTotal() > 0 && AppConfig.getInstance().getPaymentMode().equals("1")) {
            activity.startPayment("", CartManager.getInstance().getLayout().sumTotal(), CartManager
                    .getInstance().getLayout());
        } else if (!AppConfig.getInstance().getPaymentMode().equals("1")) {
            // Alerts are skipped while the activity is finishing, so no dialog is attached to a
            // window being torn down.
            if (!activity.isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle(activity
                        .getString(StringResourceIds.key_errortitle));
                dialog.setMessage(activity.getString(StringResourceIds.error_payment_unauthorised));
                dialog.setButton("OK", new PaymentErrorDialogListener(this));
                dialog.show();
            }
        } else {
            if(!activity.isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setTitle(activity
                        .getString(StringResourceIds.key_errortitle));
                dialog.setMessage(activity.getString(StringResourceIds.error_emptycart));
                dialog.setButton("OK", new PaymentEmptyCartListener(this));
                dialog.show();
            }
        }
    }
}
