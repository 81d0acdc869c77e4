package unnamed;

import android.content.DialogInterface;

class PaymentDetailsOkListener implements DialogInterface.OnClickListener {
	final PaymentDetailsFragment fragment;

	PaymentDetailsOkListener(PaymentDetailsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Empty handler: a click triggers no action of its own here.
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
