package com.dravitro.smartphone.gui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Patterns;
import android.widget.EditText;

import unnamed.LayoutIds;
import unnamed.ShareClickListener;
import unnamed.ShareEditorActionListener;
import unnamed.WidgetIds;

/**
 * Invites a friend by e-mail to the service.
 */
public class ShareActivity extends ActionBarActivity {

    public static boolean isValidEmail(ShareActivity activity, String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_share);
        EditText email = (EditText) findViewById(WidgetIds.etEmail);
        email.setOnEditorActionListener(new ShareEditorActionListener(this, email));
        findViewById(WidgetIds.btnSend).setOnClickListener(new ShareClickListener(this, email));
    }
}
