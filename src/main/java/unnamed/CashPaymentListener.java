/*
 * Mirrors the cash payment switch into CartManager, storing the new checked state on every change.
 */
package unnamed;

import android.widget.CompoundButton;

class CashPaymentListener implements CompoundButton.OnCheckedChangeListener {
    CashPaymentListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;

    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        CartManager.getInstance().setPaymentCash(b);
    }
    final PaymentMethodsFragment fragment;
}
