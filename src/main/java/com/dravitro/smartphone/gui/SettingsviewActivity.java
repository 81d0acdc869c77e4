package com.dravitro.smartphone.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.CartManager;
import unnamed.LayoutIds;
import unnamed.PagerType;
import unnamed.SettingsAmountSwitchListener;
import unnamed.SettingsSwitchListener;
import unnamed.StableIdArrayAdapter;
import unnamed.StringResourceIds;
import unnamed.ToolbarController;
import unnamed.WidgetIds;

/**
 * The settings activity
 *
 */
public class SettingsviewActivity extends ActionBarActivity{

	// the dynamic list
	DynamicListView listView;

	// controller for custom actionbar
	public ToolbarController actionBarHelper;

	// shared preferences instance
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	// linear layout with the advanced details
	public LinearLayout advancedDetailsLayout;

    // static access to buildListView() from outside this class
    public static void rebuildListView(SettingsviewActivity activity) {
        // Lets listeners outside this activity redraw the list after the set of saved pages
        // changes.
        activity.buildListView();
    }

    // static access to startKeyActivity() from outside this class
    public static void restartKeyActivity(SettingsviewActivity activity) {
        // Lets listeners outside this activity restart KeyActivity with the flags set in
        // startKeyActivity().
        activity.startKeyActivity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(unnamed.LayoutIds.activity_settingsview);

        // Must be set before any code below that reads preferences through this activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // create new custom actionbar controller and initialize with layout
        // and TextView id (TextView will be filled later)
        actionBarHelper = new ToolbarController();
        actionBarHelper.initWithTitle(this, getSupportActionBar(),
                unnamed.LayoutIds.actionbar_only_text);
        actionBarHelper
                .setTitle((CharSequence) getResources().getString(
                        unnamed.StringResourceIds.settingsview_title));
        actionBarHelper.setTitleSize(32);

        // read saved pages
        List<PagerType> pages = CartManager.getInstance().loadMainViews(this);

        // if no page was set so far set it to basic pager and save
        if (pages.size() == 0) {
            pages.add(PagerType.PAGER_BASIC);
            CartManager.getInstance().saveMainViews(pages);
        }

        // set visibility of the advanced details
        advancedDetailsLayout = ((LinearLayout) findViewById(unnamed.WidgetIds.llAdvancedetails));
        // INVISIBLE keeps the layout's space, so rows below it do not shift when advanced mode is
        // toggled.
        if (CartManager.getInstance().isAdvancedMode(this))
            advancedDetailsLayout.setVisibility(View.VISIBLE);
        else
            advancedDetailsLayout.setVisibility(View.INVISIBLE);

        // build listview from saved pages
        buildListView();

        // switchMode toggles between basic and advanced mode
        Switch switchMode = ((Switch) findViewById(unnamed.WidgetIds.switchMode));
        if (AppConfig.getInstance().allowedFlag) {
            switchMode.setEnabled(true);
        } else {
            switchMode.setEnabled(false);
        }
        // The mode switch is on (advanced) exactly when the basic pager is not among the saved
        // pages.
        if (pages.contains(PagerType.PAGER_BASIC))
            switchMode.setChecked(false);
        else
            switchMode.setChecked(true);

        // switchBooking toggles the booking page
        Switch switchBooking = ((Switch) findViewById(unnamed.WidgetIds.switchBooking));
        if (AppConfig.getInstance().printFlag) {
            switchBooking.setEnabled(true);
        } else {
            switchBooking.setEnabled(false);
        }
        if (pages.contains(PagerType.PAGER_BOOK)) {
            switchBooking.setChecked(true);
        } else {
            switchBooking.setChecked(false);
        }

        // add listeners to the switches
        switchMode.setOnCheckedChangeListener(new SettingsSwitchListener(this,
                switchBooking));
        switchBooking
                .setOnCheckedChangeListener(new SettingsAmountSwitchListener(this));
    }

    /**
     * Stores the exact bits of the double as a long, because SharedPreferences has no double type.
     * For example, 1.0 is stored as 0x3FF0000000000000. Read it back with Double.longBitsToDouble.
     */
    public SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }



    /**
     * The listener needs the String sequence, the names of the pager, not the
     * actual drawables. Use these to determine the new order of the pager and
     * save it.
     */
    private void saveListOrder() {
        // Set before saving so KeyActivity reloads its pages when it is shown again.
        KeyActivity.needsRefresh = true;
        List<PagerType> pages = new ArrayList<PagerType>();
        StableIdArrayAdapter adapter = (StableIdArrayAdapter) listView
                .getAdapter();

        // Rows are mapped back to PagerType by their label text, so the strings here must match
        // the ones written in buildListView(). A row that matches none of the five labels is left
        // out of the saved order.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter
                    .getItem(i)
                    .equals(getResources().getString(
                            unnamed.StringResourceIds.customactionbar_keyboard_advanced)))
                pages.add(PagerType.PAGER_KEY);
            else if (adapter
                    .getItem(i)
                    .equals(getResources().getString(
                            unnamed.StringResourceIds.customactionbar_keyboard)))
                pages.add(PagerType.PAGER_BASIC);
            else if (adapter
                    .getItem(i)
                    .equals(getResources().getString(
                            unnamed.StringResourceIds.customactionbar_favorites)))
                pages.add(PagerType.PAGER_GRID);
            else if (adapter
                    .getItem(i)
                    .equals(getResources().getString(
                            unnamed.StringResourceIds.customactionbar_library)))
                pages.add(PagerType.PAGER_LIST);
            else if (adapter
                    .getItem(i)
                    .equals(getResources().getString(
                            unnamed.StringResourceIds.customactionbar_booked)))
                pages.add(PagerType.PAGER_BOOK);
        }
        // Overwrites the saved pages with the order currently shown in the list.
        CartManager.getInstance().saveMainViews(pages);
    }

    /**
     * Build the listview with the custom adapter designed for "drag and drop"
     * (StableIdArrayAdapter)
     */
    private void buildListView() {

        // create new arraylist to save names of pages
        ArrayList<String> pages = new ArrayList<String>();

        // read saved pages from CartManager and extract the names of the pages
        // with mapping PagerType to names
        for (PagerType pager : CartManager.getInstance().loadMainViews(this)) {
            // Each PagerType maps to one label string. A type not listed here gets no row, and it
            // is dropped the next time saveListOrder() runs.
            if (pager == PagerType.PAGER_KEY)
                pages.add(getResources().getString(
                        unnamed.StringResourceIds.customactionbar_keyboard_advanced));
            else if (pager == PagerType.PAGER_GRID)
                pages.add(getResources().getString(
                        unnamed.StringResourceIds.customactionbar_favorites));
            else if (pager == PagerType.PAGER_LIST)
                pages.add(getResources().getString(
                        unnamed.StringResourceIds.customactionbar_library));
            else if (pager == PagerType.PAGER_BASIC)
                pages.add(getResources().getString(
                        unnamed.StringResourceIds.customactionbar_keyboard));
            else if (pager == PagerType.PAGER_BOOK)
                pages.add(getResources().getString(
                        unnamed.StringResourceIds.customactionbar_booked));
        }

        // create a custom adapter for dragview with the page names
        final StableIdArrayAdapter adapter = new StableIdArrayAdapter(this,
                unnamed.LayoutIds.dragview_item, pages);

        // initialize dynamiclistview and set list and adapter
        listView = (DynamicListView) findViewById(unnamed.WidgetIds.listview);
        // The list view and the adapter both get the same names list, which drag and drop uses to
        // reorder rows.
        listView.setCheeseList(pages);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no inflated items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch (item.getItemId()) {

            // The action bar's up button takes the same path as the back key, so it also saves the
            // list order.
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = false;
                break;
        }

        return retValue;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after back navigation has started. The list view and its adapter are still
        // reachable here, so the order shown at that moment is saved.
        saveListOrder();
    }

    /**
     * Restart the KeyActivity
     */
    private void startKeyActivity() {
        Intent i = new Intent(this, KeyActivity.class);
        // CLEAR_TOP brings an existing KeyActivity to the front and finishes the activities above
        // it, including this one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }



}
