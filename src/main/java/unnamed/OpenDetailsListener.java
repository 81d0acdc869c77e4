/*
 * Click handler on the payment details screen that replaces the details container with a
 * SupportFragment2, tagged with the support key and added to the back stack so that Back returns
 * to the details.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.view.View;

class OpenDetailsListener implements View.OnClickListener {
	final PaymentDetailsFragment fragment;

	OpenDetailsListener(PaymentDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Skipped while the activity is finishing, so no transaction is started on an activity
		// that is going away.
		if (!this.fragment.getActivity().isFinishing()) {
			SupportFragment2 supportFragment = new SupportFragment2();
			FragmentTransaction beginTransaction = this.fragment.getFragmentManager().beginTransaction();
			beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			beginTransaction.replace(ViewIds.rlPaymentDetails, supportFragment, MenuKeys.support);
			beginTransaction.addToBackStack(null);
			// commitAllowingStateLoss lets the replace go through even after state has been saved,
			// and executePendingTransactions then runs it at once instead of on a later pass.
			beginTransaction.commitAllowingStateLoss();
			this.fragment.getFragmentManager().executePendingTransactions();
		}
	}
}
