/*
 * Shows the printer menu as a list of six fixed settings entries. Each entry holds a label, an
 * empty second text, an icon and a runnable built with this activity. One shared list feeds both
 * the adapter that draws the rows and the click listener that handles taps. The activity also
 * offers an alert helper with only an OK button.
 */
package com.dravitro.smartphone.gui.printer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.dravitro.sdk.ConnectorRegister;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableResources;
import unnamed.HeaderDialogRunnable;
import unnamed.LayoutIds;
import unnamed.MenuItemAdapter;
import unnamed.PrinterMenuItemClickListener;
import unnamed.MiscIds;
import unnamed.CutPaperRunnable;
import unnamed.DialogDismissListener;
import unnamed.FeedPaperRunnable;
import unnamed.OpenPrinterListRunnable;
import unnamed.OpenSelectRunnable;
import unnamed.PrintTestRunnable;
import unnamed.ResourceIds;
import unnamed.SettingsItem;
import unnamed.WidgetIds;

/**
 * Settings activity class.
 *
 */
public class MenuActivity extends ActionBarActivity {

    ConnectorRegister connectorRegister = new ConnectorRegister();

    private final String logTag = "MENUACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(unnamed.LayoutIds.activity_settings);


        // Entries are added in their on-screen order, and every runnable is constructed with this
        // activity as its argument.
        List<SettingsItem> list = new ArrayList<SettingsItem>();
        list.add(new SettingsItem("Seleziona stampante", "", unnamed.DrawableResources.icon_settings, new OpenSelectRunnable(this)));
        list.add(new SettingsItem("Stampante Bluetooth", "", unnamed.DrawableResources.printerdark, new OpenPrinterListRunnable(this)));
        list.add(new SettingsItem("Imposta Intestazione", "", unnamed.DrawableResources.printerdark, new HeaderDialogRunnable(this)));
        list.add(new SettingsItem("Apertura cassetto", "", unnamed.DrawableResources.warning, new PrintTestRunnable(this)));
        list.add(new SettingsItem("Stampa totali fiscali", "", unnamed.DrawableResources.printerdark, new CutPaperRunnable(this)));
        list.add(new SettingsItem("Stampa chiusura fiscale", "", unnamed.DrawableResources.printerdark, new FeedPaperRunnable(this)));


        // get element by passing Id - id of ListView which is in XML file
        ListView lvSettings = (ListView) findViewById(unnamed.WidgetIds.lvSettings);
        // The adapter renders the list in insertion order, so row position 0 is the first
        // SettingsItem added above.
        MenuItemAdapter adapter = new MenuItemAdapter(this, list);
        lvSettings.setAdapter(adapter);
        // The listener gets the same list instance the adapter renders, so a clicked position
        // indexes the SettingsItem drawn in that row.
        lvSettings.setOnItemClickListener(new PrinterMenuItemClickListener(this, list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(unnamed.MiscIds.global, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Alert with only an OK button, as the tablet's printer menu shows it.
     */
    public void showAlert(String title, String message) {
        // Because setCancelable(false) is set, the back key and taps outside cannot close the
        // alert. Only the OK button closes it, through a DialogDismissListener built on this
        // activity.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(getString(ResourceIds.ok), new DialogDismissListener(this)).create().show();
    }
}
