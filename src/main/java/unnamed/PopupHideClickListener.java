/*
 * Click handler that dismisses the product dialog if the activity holds one, then calls
 * TabActivity3.hidePopup in either case.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class PopupHideClickListener implements View.OnClickListener {

	final TabActivity3 activity;
	
	public PopupHideClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.productDialog != null) {
			activity.productDialog.dismiss();
		}
		TabActivity3.hidePopup(activity);
	}
}
