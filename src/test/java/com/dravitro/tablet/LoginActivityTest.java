package com.dravitro.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.SessionManager;
import unnamed.ViewIds;

/** Tablet log in and forgot password, from LoginActivity against the stand-in service. */
public class LoginActivityTest extends TabletTest {

    @Test
    public void signInOpensTheReaderChoiceAndWrongPasswordMarksTheField() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.emailField.setText("mario@example.com");
        login.passwordField.setText("wrong1");
        login.findViewById(ViewIds.loginBtn).performClick();
        await(() -> login.passwordField.getError() != null);

        login.passwordField.setText("demo123");
        login.findViewById(ViewIds.loginBtn).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("com.dravitro.tablet.gui.DeviceActivity", next.getComponent().getClassName());
        assertNotNull(SessionManager.getInstance().getToken());
    }

    @Test
    public void forgotPasswordRefusesABlankMailAndSendsTheReset() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        View forgot = login.findViewById(ViewIds.tvPassword);
        login.emailField.setText("");
        forgot.performClick();
        assertEquals("The e-mail address is not valid", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        login.emailField.setText("mario@example.com");
        forgot.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !service.mails().isEmpty());
        assertEquals("reset", service.mails().get(0).kind);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("sent"));
    }
}
