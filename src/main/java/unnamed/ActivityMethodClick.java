/*
 * Click listener that calls showDescriptionDialog on the TabActivity1 it was built with whenever
 * the attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

public class ActivityMethodClick implements View.OnClickListener {

	final TabActivity1 activity;
	
	public ActivityMethodClick (TabActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDescriptionDialog();
	}
}
