/*
 * Passes every click to HomeActivity.openDrawer along with the clicked view, so the activity
 * decides how the drawer opens.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Click Listener implementation to open the drawer. 
 */
public class DrawerClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	public DrawerClickListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.openDrawer(v);
	}
}
