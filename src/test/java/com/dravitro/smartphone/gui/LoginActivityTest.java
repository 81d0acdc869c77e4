package com.dravitro.smartphone.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.CheckBox;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CartManager;
import unnamed.ServiceTest;
import unnamed.SessionManager;
import unnamed.WidgetIds;

/** The phone's log-in screen against the stand-in service. */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class LoginActivityTest extends ServiceTest {

    /** Lets the screen's tasks run: idles the main looper until done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 1200 && !met; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    static LoginActivity signIn(String user, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        LoginActivity.getEmailField().setText(user);
        LoginActivity.getPasswordField().setText(password);
        return login;
    }

    @Test
    public void loginRemembersThePasswordAndOpensTheReaderScreen() throws Exception {
        LoginActivity login = signIn("mario", "demo123");
        ((CheckBox) login.findViewById(WidgetIds.cbRemember)).setChecked(true);
        // the keyboard's "sign in" action
        LoginActivity.getPasswordField().onEditorAction(WidgetIds.login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DeviceActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("mario", SessionManager.getInstance().getUser());
        assertEquals("demo123", login.getSharedPreferences("MyPrefs", 0).getString("password", null));
    }

    @Test
    public void refusedLoginMarksTheField() throws Exception {
        LoginActivity login = signIn("mario", "wrong");
        login.findViewById(WidgetIds.btnSignin).performClick();
        idleUntil(() -> LoginActivity.getPasswordField().getError() != null);
        assertNull(LoginActivity.getEmailField().getError());
        LoginActivity.getEmailField().setText("nobody");
        login.findViewById(WidgetIds.btnSignin).performClick();
        idleUntil(() -> LoginActivity.getEmailField().getError() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
        // nothing typed: no request at all
        LoginActivity.getEmailField().setText("");
        login.findViewById(WidgetIds.btnSignin).performClick();
        assertEquals("This field is required", LoginActivity.getEmailField().getError().toString());
    }

    @Test
    public void resetPasswordMailsTheUserAndCancelForgetsTheCredentials() throws Exception {
        LoginActivity login = signIn("mario@example.com", "");
        login.findViewById(WidgetIds.tvPassword).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString()
                .equals("A new password was sent to your e-mail address."));
        assertEquals("mario@example.com", service.mails().get(0).to);

        login.getSharedPreferences("MyPrefs", 0).edit().putString("email", "mario").putString("password", "demo123").commit();
        login.findViewById(WidgetIds.tvPassword).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", login.getSharedPreferences("MyPrefs", 0).getString("password", null));
        assertEquals(1, service.mails().size());
    }

    @Test
    public void gpsNoticeCanBeTurnedOff() throws Exception {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.setupActivity(LoginActivity.class);
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Location off", shadowOf(notice).getTitle().toString());
        ((CheckBox) notice.findViewById(WidgetIds.checkbox)).setChecked(true);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CartManager.getInstance().getGpsRequest());
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(LoginActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
