package unnamed;

import android.content.DialogInterface;

/**
 * OK on HomeActivity's message alert; the button click alone closes it.
 */
public class HomeAlertOkListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
