package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookedLauncher;
import unnamed.ChosenPaymentsLauncher;
import unnamed.ColorResources;
import unnamed.LayoutIds;
import unnamed.ListPaymentsLauncher;
import unnamed.LogoutConfirmListener;
import unnamed.MenuEntry;
import unnamed.MenuItemClickListener;
import unnamed.MenuEntryClickListener;
import unnamed.MenuLogoutCancelListener;
import unnamed.NoOpRunnable;
import unnamed.PaymentLauncher;
import unnamed.MenuEntryAdapter;
import unnamed.ReportLauncher;
import unnamed.SettingsLauncher;
import unnamed.ShareLauncher;
import unnamed.StringResourceIds;
import unnamed.SupportLauncher;
import unnamed.WidgetIds;

/**
 * The phone menu, opened from the sale screen's action bar: one row a screen, and log out.
 */
public class MenuActivity extends ActionBarActivity {

    static Typeface iconTypeface = null;

    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public ListView settingsList;
    int selectedPosition = -1;

    public static Typeface getIconTypeface() {
        return iconTypeface;
    }

    public static void selectItemFor(MenuActivity activity, int position) {
        activity.selectItem(position);
    }

    public static void setSelectedPositionFor(MenuActivity activity, int position) {
        activity.selectedPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_menu);
        iconTypeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();

        int white = getResources().getColor(ColorResources.white);
        List<MenuEntry> entries = new ArrayList<MenuEntry>();
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_booked), "", StringResourceIds.font_awesome_booked_payments, white, new BookedLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_lastoperation), "", StringResourceIds.font_awesome_euro, white, new PaymentLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_todaysoperations), "", StringResourceIds.font_awesome_today_operations, white, new ListPaymentsLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_chosenperiod), "", StringResourceIds.font_awesome_history, white, new ChosenPaymentsLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_sendreport), "", StringResourceIds.font_awesome_reports, white, new ReportLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_settings), "", StringResourceIds.font_awesome_settings, white, new SettingsLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_share), "", StringResourceIds.font_awesome_share, white, new ShareLauncher(this)));
        entries.add(new MenuEntry(getString(StringResourceIds.listview_settings_support), "", StringResourceIds.font_awesome_support_phone, white, new SupportLauncher(this)));
        settingsList = (ListView) findViewById(WidgetIds.lvSettings);
        settingsList.setAdapter(new MenuEntryAdapter(this, entries));
        settingsList.setOnItemClickListener(new MenuEntryClickListener(this, entries));

        // Log out stands apart; selectItem asks for confirmation first.
        List<MenuEntry> exit = new ArrayList<MenuEntry>();
        exit.add(new MenuEntry(getString(StringResourceIds.listview_settings_exit), "", StringResourceIds.font_awesome_plug, getResources().getColor(ColorResources.grey_light), new NoOpRunnable(this)));
        ListView exitList = (ListView) findViewById(WidgetIds.lvViews);
        exitList.setAdapter(new MenuEntryAdapter(this, exit));
        exitList.setOnItemClickListener(new MenuItemClickListener(this));
    }

    /**
     * Stores the double as its raw long bits; SharedPreferences has no double type.
     */
    public SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * The row of the log out list: confirmation, then LogoutConfirmListener.
     */
    void selectItem(int position) {
        if (position == 0 && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(StringResourceIds.settings_logout))
                    .setMessage(getString(StringResourceIds.logout_warning_message))
                    .setPositiveButton(getString(StringResourceIds.logout_positive_text), new LogoutConfirmListener(this))
                    .setNegativeButton(getString(StringResourceIds.logout_negative_text), new MenuLogoutCancelListener(this))
                    .show();
        }
    }
}
