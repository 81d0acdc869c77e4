package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import unnamed.AppState;
import unnamed.CartManager;
import unnamed.CredentialStore;
import unnamed.LayoutIds;
import unnamed.LoginEditorActionListener;
import unnamed.PhoneLoginTask;
import unnamed.RememberCredentialsDialogListener;
import unnamed.ResetPasswordClickListener;
import unnamed.PhoneResetPasswordTask;
import unnamed.SessionManager;
import unnamed.StringResourceIds;
import unnamed.TimeUtil;
import unnamed.WidgetIds;

/**
 * The phone's log-in screen. The fields are static, since the login task and the listeners read
 * them through the class. After a login the next screen follows the same route as MainActivity.
 */
public class LoginActivity extends ActionBarActivity {

    static EditText emailField;
    static EditText passwordField;
    static Context activityContext;
    CheckBox rememberCheckBox;

    public static EditText getEmailField() {
        return emailField;
    }

    public static EditText getPasswordField() {
        return passwordField;
    }

    public static Context getActivityContext() {
        return activityContext;
    }

    /**
     * Both fields must be filled. The e-mail is stored, the password only with "remember" ticked.
     */
    public static void attemptLoginFor(LoginActivity activity, String email, String password) {
        emailField.setError(null);
        passwordField.setError(null);
        if (email == null || email.trim().length() == 0) {
            emailField.setError(activity.getString(StringResourceIds.error_field_required));
            emailField.requestFocus();
        } else if (password == null || password.trim().length() == 0) {
            passwordField.setError(activity.getString(StringResourceIds.error_field_required));
            passwordField.requestFocus();
        } else {
            SharedPreferences prefs = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            prefs.edit().putString("email", email)
                    .putString("password", activity.rememberCheckBox.isChecked() ? password : "").apply();
            new PhoneLoginTask(activity, activity.getApplicationContext(), email, password).execute();
        }
    }

    /**
     * No reader chosen yet: the device screen; a link online: the integration screen; else the
     * sale screen.
     */
    public static void openNextScreenFor(LoginActivity activity) {
        Intent intent;
        if (SessionManager.getInstance().getDevice().equals("NOTHING")) {
            intent = new Intent(activity, DeviceActivity.class);
        } else if (AppState.online) {
            intent = new Intent(activity, IntegrationActivity.class);
        } else {
            intent = new Intent(activity, KeyActivity.class);
        }
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login_smartphone);
        TimeUtil.initialize(getApplicationContext());
        activityContext = this;

        emailField = (EditText) findViewById(WidgetIds.etEmail);
        passwordField = (EditText) findViewById(WidgetIds.etPassword);
        rememberCheckBox = (CheckBox) findViewById(WidgetIds.cbRemember);
        String email = CredentialStore.getInstance().getEmail();
        String password = CredentialStore.getInstance().getPassword();
        emailField.setText(email);
        passwordField.setText(password);
        rememberCheckBox.setChecked(password.trim().length() > 0);

        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
        findViewById(WidgetIds.tvPassword).setOnClickListener(new ResetPasswordClickListener(this));

        if (AppState.online) {
            // A payment link logs in at once with what is remembered.
            if (email.trim().length() > 0 && password.trim().length() > 0) {
                attemptLoginFor(this, email, password);
            }
        } else {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && CartManager.getInstance().getGpsRequest()) {
                View view = View.inflate(this, LayoutIds.dialog_gps, null);
                new AlertDialog.Builder(this).setTitle(getString(StringResourceIds.gpsoff_title)).setView(view)
                        .setCancelable(false)
                        .setPositiveButton("OK", new RememberCredentialsDialogListener(this, view))
                        .show();
            }
        }
    }

    /**
     * The sign-in button (android:onClick in the layout).
     */
    public void SignIn(View v) {
        attemptLoginFor(this, emailField.getText().toString(), passwordField.getText().toString());
    }

    public void startEmailTask(String email) {
        PhoneResetPasswordTask task = new PhoneResetPasswordTask(this);
        task.email = email;
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen after the login ended: its result goes back to whoever opened the app.
        setResult(resultCode);
        finish();
    }
}
