package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Clear icon of the receipt dialog's phone field.
 */
class ClearPhoneListener implements View.OnClickListener
{
	final PaymentDialogRunnable owner;
	final View view;

	ClearPhoneListener(PaymentDialogRunnable owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		((EditText) view.findViewById(ViewIds.etPhone)).setText("");
	}
}
