/*
 * Shows the advanced settings menu as a list of ProfileItems, each pairing a title string, an
 * empty subtitle, an icon and an action object built with this activity. The same list goes to
 * ProfileListAdapter for display and to AdvancedItemClickListener, so a row's position selects the
 * item whose action runs. The status bar is tinted on Lollipop and newer and the screen is kept on
 * while the activity is shown.
 */
package com.dravitro.smartphone.gui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionManager;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.WidgetIds;
import unnamed.LayoutIds;
import unnamed.MiscIds;
import unnamed.StringResourceIds;
import unnamed.OpenStateDetailTask;
import unnamed.OpenTotalsDetailTask;
import unnamed.OpenDllDetailTask;
import unnamed.OpenClosingDetailTask;
import unnamed.AdvancedTicketLauncher;
import unnamed.AdvancedCommandLauncher;
import unnamed.AdvancedStartTask;
import unnamed.AdvancedItemClickListener;
import unnamed.ProfileListAdapter;
import unnamed.ProfileItem;

public class AdvancedActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_advanced);
        // From Lollipop the window draws its own system bar background, which lets the status bar
        // take the grey_dark colour; older versions keep the default bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ColorResources.grey_dark));
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // List order is display order, and the click listener indexes into this same list.
        List<ProfileItem> cardProperties = new ArrayList<>();
        cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_state), "", DrawableResources.paxmenu, new OpenStateDetailTask(this)));
       	cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_totals), "", DrawableResources.paxmenu, new OpenTotalsDetailTask(this)));
        cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_dll), "", DrawableResources.warning, new OpenDllDetailTask(this)));   		
        // The incrementaldll and upgrade entries use the generic launcher with a command string;
        // both strings match command cases handled in AdvanceddetailActivity.
        cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_incrementaldll), "", DrawableResources.warning, new AdvancedCommandLauncher(this, "incrementaldll")));
        cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_closing), "", DrawableResources.warning, new OpenClosingDetailTask(this)));
       	cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_ticket), "", DrawableResources.receipt, new AdvancedTicketLauncher(this)));
        cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_upgrading), "", DrawableResources.warning, new AdvancedCommandLauncher(this, "upgrade")));
    	// The menu entry is appended last and only when the session device equals "BLUETOOTH"; a
    	// null device here would throw NullPointerException.
    	if(SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
            cardProperties.add(new ProfileItem(getString(StringResourceIds.listview_settings_advanced_menu), "", DrawableResources.paxmenu, new AdvancedStartTask(this)));
    	}
        ListView lvSettings = (ListView)findViewById(WidgetIds.lvAdvanced);
        ProfileListAdapter profileListAdapter = new ProfileListAdapter(this, cardProperties);
        lvSettings.setAdapter(profileListAdapter);
        lvSettings.setOnItemClickListener(new AdvancedItemClickListener(this, cardProperties));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MiscIds.global, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Resume and pause only defer to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
