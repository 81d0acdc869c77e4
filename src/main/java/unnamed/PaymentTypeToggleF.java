/*
 * Copies a compound button's checked state into CartManager's "other" payment setting. It writes
 * on every change, including programmatic ones.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dravitro.smartphone.gui.PaymenttypeActivity;

public class PaymentTypeToggleF implements CompoundButton.OnCheckedChangeListener
{
    final PaymenttypeActivity activity;

    public PaymentTypeToggleF(final PaymenttypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        CartManager.getInstance().setPaymentOther(isChecked);
    }
}
