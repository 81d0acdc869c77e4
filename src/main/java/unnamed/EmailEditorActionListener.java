/*
 * Handles the keyboard action key on the receipt dialog's email field: Done hides the keyboard and
 * counts as consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

class EmailEditorActionListener implements TextView.OnEditorActionListener
{
	final PaymentDialogRunnable owner;
	final EditText input;

	EmailEditorActionListener(PaymentDialogRunnable paymentDialogRunnable, EditText emailInput)
	{
		owner = paymentDialogRunnable;
		input = emailInput;
	}
	
	@Override
	public boolean onEditorAction(TextView tv, int actionId, KeyEvent event)
	{
		boolean handled = false;
		
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			handled = true;
			HomeActivity.hideKeyboard(input);
		}
		
		// Returning false for other actions leaves them to the framework's default handling, such
		// as Next moving focus.
		return handled;
	}
}
