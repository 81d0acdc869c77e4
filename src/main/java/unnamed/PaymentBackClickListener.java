/*
 * Back button handler for the payment methods screen; it pops the back stack inclusively through
 * the entry named MenuKeys.paymentMethods, so that entry is removed too.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

class PaymentBackClickListener implements View.OnClickListener {
    PaymentBackClickListener(PaymentMethodsFragment paymentMethodsFragment) {
        this.fragment = paymentMethodsFragment;
    }
    @Override
    public void onClick(View view) {

        fragment.getFragmentManager().popBackStack(MenuKeys.paymentMethods, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }
    final PaymentMethodsFragment fragment;
}
