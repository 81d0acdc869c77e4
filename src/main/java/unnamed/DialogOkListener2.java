package unnamed;

import android.content.DialogInterface;

/**
 * OK on HomeActivity's message alert; the button click alone closes it.
 */
public class DialogOkListener2 implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
