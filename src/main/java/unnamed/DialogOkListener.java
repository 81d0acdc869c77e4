/*
 * Dialog click handler that keeps its HomePayClickListener owner but does nothing when clicked.
 */
package unnamed;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener
{
	final HomePayClickListener owner;

	DialogOkListener(HomePayClickListener paymentClickListener2)
	{
		owner = paymentClickListener2;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		
	}
	
}
