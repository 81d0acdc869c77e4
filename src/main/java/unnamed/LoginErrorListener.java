/*
 * Dialog button listener that keeps, in a final field, the TabletLoginTask passed to its
 * constructor.
 */
package unnamed;

import android.content.DialogInterface;

class LoginErrorListener implements DialogInterface.OnClickListener
{
	final TabletLoginTask owner;

	LoginErrorListener(TabletLoginTask task)
	{
		this.owner = task;
	}

	public void onClick(DialogInterface dialog2, int which)
	{
	}
}
