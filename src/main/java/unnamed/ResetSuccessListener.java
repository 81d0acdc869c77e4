/*
 * Dialog button listener that keeps, in a final field, the TabletResetPasswordTask passed to its
 * constructor.
 */
package unnamed;

import android.content.DialogInterface;

class ResetSuccessListener implements DialogInterface.OnClickListener
{
	final TabletResetPasswordTask owner;

	ResetSuccessListener(TabletResetPasswordTask task)
	{
		this.owner = task;
	}

	public void onClick(DialogInterface dialog, int which)
	{
	}
}
