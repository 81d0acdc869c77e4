/*
 * Dialog button handler that finishes the held HomeActivity when clicked, whichever button index
 * is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.HomeActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;
	
	public ExitConfirmListener(HomeActivity activity) {

		this.activity = activity;					
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.finish();        			
	}
}
