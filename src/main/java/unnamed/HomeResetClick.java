/*
 * Click listener whose only action is calling the static HomeActivity.startEditMode when the
 * attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class HomeResetClick implements View.OnClickListener {
	
	final TabActivity3 activity;
	
	public HomeResetClick (TabActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		HomeActivity.startEditMode();
	}
}
