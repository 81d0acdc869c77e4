package com.dravitro.smartphone.gui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import unnamed.ColorResources;
import unnamed.LayoutIds;
import unnamed.MiscIds;
import unnamed.SupportFragment;
import unnamed.WidgetIds;

/**
 * The activity for a support request.
 *
 */
public class SupportActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(unnamed.LayoutIds.activity_support);

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(unnamed.ColorResources.grey_dark));
        }

        // After recreation the FragmentManager restores the fragment, so adding it again would put
        // a second copy in the container.
        if (savedInstanceState == null) {
            // Skips the commit when the activity is already closing.
            if (!isFinishing())
                getFragmentManager().beginTransaction()
                        .add(unnamed.WidgetIds.container, new SupportFragment()).commit();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(unnamed.MiscIds.global, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
