package com.dravitro.smartphone.gui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.OpenAdvancedAction;
import unnamed.OpenDeviceAction;
import unnamed.OpenPaymentTypeAction;
import unnamed.OpenPrinterMenuAction;
import unnamed.OpenSettingsViewAction;
import unnamed.SettingsItem;
import unnamed.SettingsItemAdapter;
import unnamed.SettingsItemClickListener;
import unnamed.StringResourceIds;
import unnamed.WidgetIds;

/**
 * Phone settings: one row a settings screen.
 */
public class SettingsActivity extends ActionBarActivity {

    static Typeface iconTypeface = null;

    public static Typeface getIconTypeface() {
        return iconTypeface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_settings);
        iconTypeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");

        List<SettingsItem> items = new ArrayList<SettingsItem>();
        items.add(new SettingsItem(getString(StringResourceIds.listview_settings_device), "", StringResourceIds.font_awesome_plug, new OpenDeviceAction(this)));
        items.add(new SettingsItem(getString(StringResourceIds.listview_settings_paymenttype), "", StringResourceIds.font_awesome_credit_card, new OpenPaymentTypeAction(this)));
        items.add(new SettingsItem(getString(StringResourceIds.listview_settings_other), "", StringResourceIds.font_awesome_settings, new OpenSettingsViewAction(this)));
        items.add(new SettingsItem(getString(StringResourceIds.listview_settings_printer), "", StringResourceIds.font_awesome_printer, new OpenPrinterMenuAction(this)));
        items.add(new SettingsItem(getString(StringResourceIds.listview_settings_advanced), "", StringResourceIds.font_awesome_tasks, new OpenAdvancedAction(this)));
        ListView list = (ListView) findViewById(WidgetIds.lvSettings);
        list.setAdapter(new SettingsItemAdapter(this, items));
        list.setOnItemClickListener(new SettingsItemClickListener(this, items));
    }
}
