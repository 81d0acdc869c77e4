package unnamed;

import android.content.Intent;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.PaymentActivity;
import com.dravitro.smartphone.gui.SupportActivity;

/**
 * Receipt button for the current payment. It falls back to the support screen when sending doesn't
 * apply.
 */
public class PaymentReceiptClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    public PaymentReceiptClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Sends only for approved payments whose status code is not 4 to 7. All others go to
        // support.
        if ((PaymentActivity.currentPayment.reserved2.equals("true")) && (!(PaymentActivity.currentPayment.paymentType.equals("4")) && !(PaymentActivity.currentPayment.paymentType.equals("5")) && !(PaymentActivity.currentPayment.paymentType.equals("6")) && !(PaymentActivity.currentPayment.paymentType.equals("7")))) {
            // Sending needs an open device connection. Otherwise an error alert is shown.
            if (ConnectorIntent.isOpened()) {
                activity.sendReceipt();
            } else {
                PaymentActivity.showAlertFor(activity, activity.getString(StringResourceIds.error_title), activity.getResources().getString(StringResourceIds.error_device_none));
            }
        } else {
            Intent intent =
                    new Intent(activity, SupportActivity.class);
            activity.startActivity(intent);
        }
    }
}
