/*
 * Click handler that closes the image dialog if one is held, then calls activity.takePicture; the
 * null check allows clicks when no dialog exists.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class PopupAddClickListener implements View.OnClickListener {

	final TabActivity3 activity;
	
	public PopupAddClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (activity.imageDialog != null) {
			activity.imageDialog.dismiss();
		}
		activity.takePicture();
	}
}
