/*
 * Click handler that closes the image dialog if one is held, then calls activity.pickFromGallery
 * even when no dialog was open.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class PopupMenuClickListener implements View.OnClickListener {

	final TabActivity3 activity;
	
	public PopupMenuClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.imageDialog != null) {
			activity.imageDialog.dismiss();
		}
		activity.pickFromGallery();
	}
}
