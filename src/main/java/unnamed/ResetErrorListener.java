package unnamed;

import android.content.DialogInterface;

class ResetErrorListener implements DialogInterface.OnClickListener
{
	final ResetPasswordTask3 owner;

	ResetErrorListener(ResetPasswordTask3 task)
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
