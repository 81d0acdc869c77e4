package unnamed;

import android.content.DialogInterface;

class ResetErrorListener implements DialogInterface.OnClickListener
{
	final TabletResetPasswordTask owner;

	ResetErrorListener(TabletResetPasswordTask task)
	{
		this.owner = task;
	}

	/**
	 * The body is empty, so a click only closes the dialog, which AlertDialog does itself.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
