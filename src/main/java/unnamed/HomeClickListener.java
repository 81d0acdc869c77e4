/*
 * Click handler that calls the static HomeActivity.startEditMode whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;
import com.dravitro.tablet.gui.TabActivity3;

public class HomeClickListener implements View.OnClickListener {

	final TabActivity3 activity;
	
	public HomeClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	
		HomeActivity.startEditMode();
	}
}
