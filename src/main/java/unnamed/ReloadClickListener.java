/*
 * Click handler that calls TabActivity3.reload for its activity on every click of its view.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class ReloadClickListener implements View.OnClickListener {

	final TabActivity3 activity;
	
	public ReloadClickListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		TabActivity3.reload(activity);
	}
}
