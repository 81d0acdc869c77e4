/*
 * Shows the result of one advanced command chosen by the "command" extra of the launching intent.
 * onCreate binds the detail views and hides every section, then either sets a title and starts the
 * matching background task with this activity, or, for "upgrade", asks for confirmation in a
 * dialog. The view fields, dataBuffer and dataStream are public and so reachable by the task and
 * listener objects that receive this activity, and showText and showTextPair let them raise
 * dialogs from any thread. While resumed, the activity listens for OPEN and CLOSE broadcasts and
 * stays registered with ConnectorIntent.
 */
package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;

import java.io.InputStream;

import unnamed.ColorResources;
import unnamed.WidgetIds;
import unnamed.LayoutIds;
import unnamed.MiscIds;
import unnamed.StringResourceIds;
import unnamed.DetailReloadClickListener;
import unnamed.DetailCloseClickListener;
import unnamed.UpgradeReceiver;
import unnamed.ErrorDialogRunnable;
import unnamed.MessageDialogRunnable;
import unnamed.DetailClosingTask;
import unnamed.DetailDllTask;
import unnamed.DetailTicketTask;
import unnamed.DetailDetectionTask;
import unnamed.DetailTotalsTask;

public class AdvanceddetailActivity extends ActionBarActivity {

    public LinearLayout llTidLayout;
    public LinearLayout llVersionLayout;
    public LinearLayout llStateLayout;
    public LinearLayout llClosingLayout;
    public LinearLayout llTicketLayout;
    public LinearLayout llTotalsLayout;
    public TextView tvTid;
    public TextView tvDetail1;
    public TextView tvDetail2;
    public TextView tvState;
    public TextView tvTicket;
    public TextView tvTotalsHost;
    TextView tvClosing;
    public TextView tvDetail3;
    public TextView tvDetail4;
    public TextView tvDetail5;
    Typeface typeface;
    /**
     * Created once with this activity and registered only between onResume and onPause.
     */
    public final BroadcastReceiver upgradeReceiver = new UpgradeReceiver(this);
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    int maxBytes = 10 * 1024 * 1024;
    /**
     * dataBuffer and dataStream start null and are not assigned anywhere in this class.
     */
    public byte[] dataBuffer = null;
    public InputStream dataStream =  null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_advanceddetail);
        // Tint the status bar on Lollipop and newer
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(ColorResources.grey_dark));
        }
        typeface = Typeface.createFromAsset(getAssets(), "fonts/courier_new.ttf");
        llTidLayout = (LinearLayout) findViewById(WidgetIds.llTid);
        llVersionLayout = (LinearLayout) findViewById(WidgetIds.llVersion);
        llStateLayout = (LinearLayout) findViewById(WidgetIds.llState);
        llClosingLayout = (LinearLayout) findViewById(WidgetIds.llClosing);
        llTicketLayout = (LinearLayout) findViewById(WidgetIds.llTicket);
        llTotalsLayout = (LinearLayout) findViewById(WidgetIds.llTotals);
        tvTid = (TextView) findViewById(WidgetIds.tvTid);
        tvDetail1 = (TextView) findViewById(WidgetIds.tvDetail1);
        tvDetail2 = (TextView) findViewById(WidgetIds.tvDetail2);
        tvState = (TextView)findViewById(WidgetIds.tvState);
        tvTicket = (TextView) findViewById(WidgetIds.tvTicket);
        // Ticket text uses a fixed-width face, so its characters line up in columns.
        tvTicket.setTypeface(Typeface.MONOSPACE);
        tvTotalsHost = (TextView) findViewById(WidgetIds.tvTotalsHost);
        tvClosing = (TextView) findViewById(WidgetIds.tvClosing);
        tvDetail3 = (TextView) findViewById(WidgetIds.tvDetail3);
        tvDetail4 = (TextView) findViewById(WidgetIds.tvDetail4);
        tvDetail5 = (TextView) findViewById(WidgetIds.tvDetail5);
        // Every section starts hidden, so nothing shows until the chosen command's code makes a
        // section visible.
        llTidLayout.setVisibility(View.GONE);
        llVersionLayout.setVisibility(View.GONE);
        llStateLayout.setVisibility(View.GONE);
        llClosingLayout.setVisibility(View.GONE);
        llTicketLayout.setVisibility(View.GONE);
        llTotalsLayout.setVisibility(View.GONE);
        Intent callerIntent = getIntent();
        // The extra is cast to String; a missing extra makes the switch throw
        // NullPointerException, and a value that matches no case leaves only the hidden layout and
        // the default title.
        switch ((String) callerIntent.getSerializableExtra("command")){
            case "state":
                getSupportActionBar().setTitle(getResources().getString(StringResourceIds.advanceddetail_title_state));
                (new DetailDetectionTask(this)).execute();
                break;
            case "dll":
                // This case uses getText rather than getString, which keeps any styling in the
                // resource; its task gets true, while incrementaldll passes false to the same task
                // class.
                getSupportActionBar().setTitle(getResources().getText(StringResourceIds.advanceddetail_title_dll));
                (new DetailDllTask(this, true)).execute(new Void[0]);
                break;
            case "incrementaldll":
                getSupportActionBar().setTitle(getResources().getString(StringResourceIds.advanceddetail_title_incrementaldll));
                (new DetailDllTask(this, false)).execute(new Void[0]);
                break;
            case "ticket":
                getSupportActionBar().setTitle(getResources().getString(StringResourceIds.advanceddetail_title_ticket));
                (new DetailTicketTask(this)).execute(new Void[0]);
                break;
            case "closing":
                getSupportActionBar().setTitle(getResources().getString(StringResourceIds.advanceddetail_title_closing));
                (new DetailClosingTask(this)).execute(new Void[0]);
                break;
            case "totals":
                getSupportActionBar().setTitle(getResources().getString(StringResourceIds.advanceddetail_title_totals));
                (new DetailTotalsTask(this)).execute();
                break;
            // No task is started: the dialog's positive button goes to DetailReloadClickListener
            // and the negative one to DetailCloseClickListener.
            case "upgrade":
                getSupportActionBar().setTitle(getResources().getString(StringResourceIds.advanceddetail_title_upgrade));
                AlertDialog upgradeDialog = new AlertDialog.Builder(this).create();
                upgradeDialog.setTitle(getResources().getString(StringResourceIds.advanceddetail_title_upgrade));
                upgradeDialog.setMessage(getResources().getString(StringResourceIds.dialog_upgrading_text));
                upgradeDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(StringResourceIds.dialog_button_positive), new DetailReloadClickListener(this));
                upgradeDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(StringResourceIds.dialog_button_negative), new DetailCloseClickListener(this));
                upgradeDialog.show();
                break;
        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // The filter accepts com.dravitro.OPEN and com.dravitro.CLOSE in the default category. It
        // is paired with unregistering in onPause, and unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay balanced.
        IntentFilter upgradeIntent = new IntentFilter("com.dravitro.OPEN");
        upgradeIntent.addAction("com.dravitro.CLOSE");
        upgradeIntent.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(upgradeReceiver, upgradeIntent);
        ConnectorIntent.getInstance().register(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(upgradeReceiver);
        ConnectorIntent.getInstance().unregister(getApplicationContext());
    }

    /**
     * Posts an ErrorDialogRunnable to the UI thread, so it may be called from a background task.
     */
    public void showText(String message){
        this.runOnUiThread(new ErrorDialogRunnable(this, message));
    }
    /**
     * Same as showText, but hands both strings to a MessageDialogRunnable.
     */
    public void showTextPair(String message1, String message2){
        this.runOnUiThread(new MessageDialogRunnable(this, message1, message2));
    }
}
