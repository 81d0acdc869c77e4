package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * The receipt dialog's acceptance box: Send is enabled only while hasContact accepts the box and
 * the two fields.
 */
class AcceptClickListener implements View.OnClickListener
{
	final PaymentDialogRunnable owner;
	final CheckBox box;
	final EditText emailInput;
	final EditText phoneInput;
	final Button sendButton;

	AcceptClickListener(PaymentDialogRunnable owner, CheckBox box, EditText emailInput, EditText phoneInput, Button button)
	{
		this.owner = owner;
		this.box = box;
		this.emailInput = emailInput;
		this.phoneInput = phoneInput;
		sendButton = button;
	}

	@Override
	public void onClick(View v)
	{
		sendButton.setEnabled(HomeActivity.hasContact(box, emailInput.getText().toString(), phoneInput.getText().toString()));
	}
}
