/*
 * Mirrors the other payment switch into CartManager, storing the new checked state on every
 * change.
 */
package unnamed;

import android.widget.CompoundButton;

class OtherPaymentListener implements CompoundButton.OnCheckedChangeListener {
    OtherPaymentListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        CartManager.getInstance().setPaymentOther(b);
    }

    final PaymentMethodsFragment fragment;
}
