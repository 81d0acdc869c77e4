/*
 * Recolors the three tabs of HomeActivity.tabHost on every selection change. The selected tab gets
 * the theme color as its background and a white label, and the others get a white background and a
 * theme-colored label. The index comes from the host's current tab, not from the tabId passed in.
 */
package unnamed;

import android.widget.TabHost;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * 
 * Listener for color change on tabs.
 * 
 */
public class TabChangeListener implements TabHost.OnTabChangeListener
{
	/**
	 * Used only to look up the white color resource.
	 */
	final HomeActivity activity;

	public TabChangeListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId)
	{
		// Only indexes 1 and 2 have their own case; any other index, including 0, highlights tab
		// 0.
		switch(HomeActivity.tabHost.getCurrentTab())
		{
			case 1:
				// Expects exactly three tab children; getChildAt returns null past the last one,
				// so changing the tab count means updating every case.
				HomeActivity.tabHost.getTabWidget().getChildAt(0).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
				HomeActivity.tabHost.getTabWidget().getChildAt(1).setBackgroundColor(HomeActivity.themeColor);
				HomeActivity.tabHost.getTabWidget().getChildAt(2).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(0).findViewById(ViewIds.tabLabel)).setTextColor(HomeActivity.themeColor);
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(1).findViewById(ViewIds.tabLabel)).setTextColor(activity.getResources().getColor(ColorIds.white));
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(2).findViewById(ViewIds.tabLabel)).setTextColor(HomeActivity.themeColor);
				break;
				
			// For example, index 2 gives tab 2 a themeColor background with a white label, while
			// tabs 0 and 1 turn white with theme-colored labels.
			case 2:
				HomeActivity.tabHost.getTabWidget().getChildAt(0).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
				HomeActivity.tabHost.getTabWidget().getChildAt(1).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
				HomeActivity.tabHost.getTabWidget().getChildAt(2).setBackgroundColor(HomeActivity.themeColor);
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(0).findViewById(ViewIds.tabLabel)).setTextColor(HomeActivity.themeColor);
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(1).findViewById(ViewIds.tabLabel)).setTextColor(HomeActivity.themeColor);
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(2).findViewById(ViewIds.tabLabel)).setTextColor(activity.getResources().getColor(ColorIds.white));
				break;
			
			default:
				// themeColor is used directly as a color value, while white is read from resources
				// on each call.
				HomeActivity.tabHost.getTabWidget().getChildAt(0).setBackgroundColor(HomeActivity.themeColor);
				HomeActivity.tabHost.getTabWidget().getChildAt(1).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
				HomeActivity.tabHost.getTabWidget().getChildAt(2).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(0).findViewById(ViewIds.tabLabel)).setTextColor(activity.getResources().getColor(ColorIds.white));
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(1).findViewById(ViewIds.tabLabel)).setTextColor(HomeActivity.themeColor);
				((TextView) HomeActivity.tabHost.getTabWidget().getChildAt(2).findViewById(ViewIds.tabLabel)).setTextColor(HomeActivity.themeColor);
		}
	}
}
