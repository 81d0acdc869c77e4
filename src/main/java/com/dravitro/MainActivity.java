/*
 * Dispatching launcher: starts crash reporting, picks the tablet or phone flow, records any
 * launching jusp: link in the static AppState, and opens the screen matching the login and device
 * state. When that screen returns it re-reads the link into AppState.deviceId, forwards the result
 * code and finishes.
 */
package com.dravitro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dravitro.smartphone.gui.IntegrationActivity;
import com.dravitro.tablet.LoginActivity;
import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.DeviceActivity;
import com.dravitro.tablet.gui.HomeActivity;
import com.splunk.mint.Mint;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.SessionManager;
import unnamed.TimeUtil;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        // setup crash recording
        Mint.enableLogging(true);
        Mint.setLogging(10000);
        // The AppConfig subtitle, when present, is attached to crash reports.
        if (AppConfig.getInstance().getSubtitle() != null) {
            Mint.addExtraData("user_email", AppConfig.getInstance().getSubtitle()); // also log the user's email to associate crashes for this user
        }
        // A large or extra-large layout, or the isTablet resource flag, selects the tablet flow.
        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isLargeScreen(getResources()) || isTablet) {
            openTabletRoute();
        } else {
            openPhoneRoute();
        }

    }

    private void openTabletRoute(){
        if(getIntent()!= null){
            if(getIntent().getDataString()!= null) {
                // Strips exactly the length of "jusp:" from the front, e.g. "jusp:abc" becomes
                // "abc".
                AppState.baseUrl = getIntent().getDataString().substring("jusp:".length());
                // Toggle: a link equal to the stored deviceId goes offline and clears it; any
                // other link goes online and stores it. AppState is static, so launching twice
                // with jusp:abc turns offline.
                if (AppState.deviceId != null && AppState.baseUrl.equals(AppState.deviceId)) {
                    AppState.online = false;
                    AppState.deviceId = null;
                } else {
                    AppState.online = true;
                    AppState.apiKey = "YOUR_API_KEY";
                    AppState.deviceId = AppState.baseUrl;
                }
            }
        }
        Intent i = null;
        // TimeUtil.initialize runs on each route; a null return, no session or no user leads to
        // login.
        if (TimeUtil.initialize(getApplicationContext()) == null ||
                SessionManager.getInstance() == null  ||
                SessionManager.getInstance().getUser() == null) {
            i = new Intent(MainActivity.this, LoginActivity.class);
        } else {
            // A device of "NOTHING" leads to device selection; otherwise online state chooses
            // integration or home.
            if (SessionManager.getInstance().getDevice().equals("NOTHING")) {
                i = new Intent(MainActivity.this, DeviceActivity.class);
            } else {
                if(AppState.online)
                    i = new Intent(MainActivity.this, ActivityIntegration.class);
                else
                    i = new Intent(MainActivity.this, HomeActivity.class);
            }
        }
        // Request code 1 is never checked; any result ends this activity.
        startActivityForResult(i, 1);

    }

    private void openPhoneRoute(){
        if(getIntent()!= null){
            if(getIntent().getDataString()!= null) {
                AppState.baseUrl = getIntent().getDataString().substring("jusp:".length());
                if (AppState.deviceId != null && AppState.baseUrl.equals(AppState.deviceId)) {
                    AppState.online = false;
                    AppState.deviceId = null;
                } else {
                    AppState.online = true;
                    AppState.apiKey = "YOUR_API_KEY";
                    AppState.deviceId = AppState.baseUrl;
                }
            }
        }
        // The phone flow resets the stored amount to 0 on every launch; apply writes
        // asynchronously.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefEdit = prefs.edit();
        prefEdit.putLong("amount", 0);
        prefEdit.apply();


        Intent i = null;
        if (TimeUtil.initialize(getApplicationContext()) == null ||
                SessionManager.getInstance() == null  ||
                SessionManager.getInstance().getUser() == null) {
            i = new Intent(MainActivity.this, com.dravitro.smartphone.gui.LoginActivity.class);
        } else {
            if (SessionManager.getInstance().getDevice().equals("NOTHING")) {
                i = new Intent(MainActivity.this, com.dravitro.smartphone.gui.DeviceActivity.class);
            } else {
                if(AppState.online) {
                    i = new Intent(MainActivity.this, IntegrationActivity.class);
                }else {
                    // Unlike the tablet flow, offline with a device set returns to the phone login
                    // screen.
                    i = new Intent(MainActivity.this, com.dravitro.smartphone.gui.LoginActivity.class);
                }
            }
        }
        startActivityForResult(i, 1);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Overwrites the toggle done at launch with the link's value, or an empty string when
            // there is no link or a null occurs.
            if (getIntent() != null) {
                String url = getIntent().getDataString();
                if (url != null) {
                    String _temp = "jusp:";
                    AppState.deviceId = getIntent().getDataString().substring(_temp.length());
                } else {
                    AppState.deviceId = "";
                }
            } else {
                AppState.deviceId = "";
            }
        } catch (NullPointerException ex){
            AppState.deviceId = "";
        }
        // Passes the child's result code to this activity's caller, then closes.
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private boolean isLargeScreen(Resources res) {
        // Masks the size bits of screenLayout; only LARGE and XLARGE count, so SMALL and NORMAL
        // take the phone flow.
        boolean largeScreen = ((res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);

        boolean xlargeScreen = ((res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);

        if (largeScreen || xlargeScreen) {
            return true;
        } else
            return false;

    }


}
