/*
 * Lets the user edit the printer's IP address and port. Both fields are prefilled from
 * PrinterSettings, and the closure button gets a SaveSettingsListener that is handed the two
 * EditText fields.
 */
package com.dravitro.smartphone.gui.printer;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import unnamed.LayoutIds;
import unnamed.PrinterSettings;
import unnamed.SaveSettingsListener;
import unnamed.WidgetIds;

/**
 * Activity to enter the printer's IP address and port.
 *
 */
public class SelectActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(unnamed.LayoutIds.activity_select);

        final EditText etIp = (EditText) findViewById(unnamed.WidgetIds.etIp);
        final EditText etPort = (EditText) findViewById(unnamed.WidgetIds.etPort);

        // Null, empty or whitespace-only values are not copied, so the field keeps its layout
        // default. trim is used only for this test, and the stored value is set untrimmed.
        if (PrinterSettings.getIp() != null && PrinterSettings.getIp().trim().length() > 0)
            etIp.setText(PrinterSettings.getIp());

        if (PrinterSettings.getPort() != null && PrinterSettings.getPort().trim().length() > 0)
            etPort.setText(PrinterSettings.getPort());

        View btnClosure = findViewById(unnamed.WidgetIds.btnClosure);
        // The listener receives the EditText views themselves rather than their current text, so
        // what gets saved depends on what it reads from them.
        btnClosure.setOnClickListener(new SaveSettingsListener(this, etIp, etPort));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
