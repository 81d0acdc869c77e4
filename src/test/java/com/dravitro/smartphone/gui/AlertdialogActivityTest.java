package com.dravitro.smartphone.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The re-login prompt: Yes opens the phone's log-in screen, No only closes. */
@RunWith(RobolectricTestRunner.class)
public class AlertdialogActivityTest {

    @Test
    public void yesOpensLoginAndNoFinishes() {
        AlertdialogActivity yes = Robolectric.setupActivity(AlertdialogActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Log in", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(yes).getNextStartedActivity();
        assertEquals("com.dravitro.smartphone.gui.LoginActivity", next.getComponent().getClassName());
        assertTrue(yes.isFinishing());

        AlertdialogActivity no = Robolectric.setupActivity(AlertdialogActivity.class);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(no).getNextStartedActivity());
        assertTrue(no.isFinishing());
    }
}
