/*
 * Takes the contract picked in the dialog that PaymentTypeClickListener builds and runs the
 * payment with the owner's description, amount and card data, plus the payment type fixed when
 * that dialog was built.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ContractItemClickListener implements AdapterView.OnItemClickListener {
	
	final PaymentTypeClickListener owner;
	final PaymentType paymentType;
	
	ContractItemClickListener(PaymentTypeClickListener owner, PaymentType paymentType) {
		
		this.owner = owner;
		this.paymentType = paymentType;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		
		if (owner.activity.alertDialog != null) {
			owner.activity.alertDialog.dismiss();
		}
		
		// The tapped position indexes CartManager's contract list directly, which lines up because
		// the dialog adapter was filled from that same list.
		owner.activity.processPayment(owner.description, owner.amount, paymentType, owner.payment, true, (CartManager.getInstance().getContracts().get(pos)));
	}
	
}
