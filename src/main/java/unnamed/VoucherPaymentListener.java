/*
 * Mirrors the voucher payment switch into CartManager, storing the new checked state on every
 * change.
 */
package unnamed;

import android.widget.CompoundButton;

class VoucherPaymentListener implements CompoundButton.OnCheckedChangeListener {
    VoucherPaymentListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        CartManager.getInstance().setPaymentVoucher(b);
    }
    final PaymentMethodsFragment fragment;
}
