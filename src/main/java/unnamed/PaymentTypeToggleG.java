/*
 * Passes a compound button's checked state to CartManager.setPrefPaymentDigit. It writes on every
 * change, including changes made programmatically.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dravitro.smartphone.gui.PaymenttypeActivity;

public class PaymentTypeToggleG implements CompoundButton.OnCheckedChangeListener
{
    final PaymenttypeActivity activity;

    public PaymentTypeToggleG(final PaymenttypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        CartManager.getInstance().setPrefPaymentDigit(isChecked);
    }
}
