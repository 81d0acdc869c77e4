/*
 * Handles a pick in the contract list that appears when several contracts exist. It closes that
 * chooser if it is open, then starts a payment with the chosen contract.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ContractChoiceListener implements AdapterView.OnItemClickListener {
    final PaymentTypeItemClickListener parent;
    final PaymentType paymentType;
    ContractChoiceListener(PaymentTypeItemClickListener p, PaymentType t) { parent = p; paymentType = t; }

    public void onItemClick(AdapterView listView, View view, int which, long item) {
        if (parent.activity.paymentDialog != null) {
            parent.activity.paymentDialog.dismiss();
        }
        // The index which is used on the contracts list directly, because the chooser's adapter
        // shows that same list in the same order.
        parent.activity.startPayment(parent.reference, parent.total, paymentType,
                parent.payment, true,
                CartManager.getInstance().getContracts().get(which));
    }
}
