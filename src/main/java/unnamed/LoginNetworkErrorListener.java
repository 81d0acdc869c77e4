package unnamed;

import android.content.DialogInterface;

class LoginNetworkErrorListener implements DialogInterface.OnClickListener
{
	final TabletLoginTask owner;

	LoginNetworkErrorListener(TabletLoginTask task)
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
