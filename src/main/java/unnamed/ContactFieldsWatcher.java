package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

class ContactFieldsWatcher implements TextWatcher
{
	final PaymentDialogRunnable owner;
	final CheckBox box;
	final EditText emailInput;
	final EditText phoneInput;
	final Button sendButton;

	ContactFieldsWatcher(PaymentDialogRunnable paymentDialogRunnable, CheckBox acceptCheckBox, EditText emailInput, EditText phoneInput, Button button)
	{
		owner = paymentDialogRunnable;
		box = acceptCheckBox;
		this.emailInput = emailInput;
		this.phoneInput = phoneInput;
		sendButton = button;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Re-checks on every phone edit. Send is enabled only while hasContact accepts the
		// checkbox and both field texts. The email field has its own watcher.
		if(HomeActivity.hasContact(box, emailInput.getText().toString(), phoneInput.getText().toString()))
			sendButton.setEnabled(true);
		else
			sendButton.setEnabled(false);
	}
}
