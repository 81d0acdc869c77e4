/*
 * Click listener that hands its TabActivity1 to the static TabActivity1.openGallery each time the
 * attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

public class ActivityActionClick implements View.OnClickListener {

	final TabActivity1 activity;
	
	public ActivityActionClick (TabActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TabActivity1.openGallery(activity);
	}
}
