/*
 * Mirrors the manual entry switch into CartManager through setPrefPaymentDigit, storing the new
 * checked state on every change.
 */
package unnamed;

import android.widget.CompoundButton;

class ManualPaymentListener implements CompoundButton.OnCheckedChangeListener {
    ManualPaymentListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        CartManager.getInstance().setPrefPaymentDigit(b);

    }
    final PaymentMethodsFragment fragment;
}
