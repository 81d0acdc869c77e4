/*
 * Starts the given CardPaymentUiTask from a dialog button click, whatever button index is passed
 * in.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;

public final class RetryTaskListener implements DialogInterface.OnClickListener
{
	final CardPaymentUiTask task;

	public RetryTaskListener(CardPaymentUiTask task)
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
