/*
 * Starts the given CardPaymentUiTask when a dialog button is clicked, whichever button was
 * pressed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;

public final class ConfirmTaskListener implements DialogInterface.OnClickListener
{
	final CardPaymentUiTask task;

	public ConfirmTaskListener(CardPaymentUiTask task)
	{
		this.task = task;
	}
	
	@TargetApi(11)
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		task.execute();
	}
}
