/*
 * Mirrors the cheque payment switch into CartManager, storing the new checked state on every
 * change.
 */
package unnamed;

import android.widget.CompoundButton;

class ChequePaymentListener implements CompoundButton.OnCheckedChangeListener {
    ChequePaymentListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        CartManager.getInstance().setPaymentCheque(b);
    }
    final PaymentMethodsFragment fragment;
}
