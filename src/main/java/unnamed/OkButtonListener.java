package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Send button of the receipt dialog. A typed e-mail must be valid; then the receipt goes out as
 * SendReceiptListener sends it.
 */
class OkButtonListener implements View.OnClickListener
{
	final PaymentDialogRunnable owner;
	final View view;

	OkButtonListener(PaymentDialogRunnable owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v)
	{
		EditText emailInput = (EditText) view.findViewById(ViewIds.etEmail);
		String email = emailInput.getText().toString();
		if (!HomeActivity.isBlank(email) && !HomeActivity.isValidEmail(email))
		{
			emailInput.setError(HomeActivity.getUsernameError());
			emailInput.requestFocus();
		}
		else
		{
			new SendReceiptListener(owner, view).onClick(HomeActivity.popupDialog, DialogInterface.BUTTON_POSITIVE);
		}
	}
}
