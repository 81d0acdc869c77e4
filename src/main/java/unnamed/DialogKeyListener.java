package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Back on the receipt dialog only hides the keyboard; the dialog is closed with its buttons.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener
{
	final PaymentDialogRunnable owner;
	final View view;

	DialogKeyListener(PaymentDialogRunnable owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		HomeActivity.hideKeyboard(view.findFocus());
		return true;
	}
}
