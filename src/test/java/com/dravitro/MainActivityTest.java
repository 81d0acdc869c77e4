package com.dravitro;

import static com.dravitro.smartphone.gui.LoginActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.dravitro.host.StartHost;
import com.dravitro.smartphone.gui.DeviceActivity;
import com.dravitro.smartphone.gui.IntegrationActivity;
import com.dravitro.smartphone.gui.LoginActivity;
import com.dravitro.tablet.gui.ActivityIntegration;
import com.dravitro.tablet.gui.HomeActivity;
import com.splunk.mint.Mint;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppState;
import unnamed.CartManager;
import unnamed.ServiceTest;
import unnamed.SessionManager;
import unnamed.WidgetIds;

/**
 * The app's start (MainActivity) and the jusp: link API: opened as the launcher or as a calling
 * app's startActivityForResult would, through StartHost, which follows the screens as the system
 * does and keeps the result the calling app gets.
 */
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class MainActivityTest extends ServiceTest {

    @Before
    public void freshProcess() {
        AppState.online = false;
        AppState.deviceId = null;
        AppState.currentUser = null;
    }

    static Activity launcher() throws Exception {
        return StartHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Logged in as mario with the USB reader chosen (none plugged in), as after the first start. */
    void loggedIn() throws Exception {
        logIn();
        SessionManager.getInstance().setLogin("mario");
        SessionManager.getInstance().setDevice("USB");
    }

    /** Confirms the refusal dialog; the code the calling app got. */
    static int refused() throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartHost.follow();
        return StartHost.result;
    }

    @Test
    public void startRoutesThePhoneByItsSession() throws Exception {
        assertEquals(LoginActivity.class, launcher().getClass());
        assertTrue(Mint.sessionStarted);
        loggedIn();
        SessionManager.getInstance().setDevice("NOTHING");
        assertEquals(DeviceActivity.class, launcher().getClass());
        SessionManager.getInstance().setDevice("USB");
        assertEquals(LoginActivity.class, launcher().getClass());
        assertEquals("mario", Mint.extraData.get("user_email"));
        assertEquals(IntegrationActivity.class, StartHost.launch(StartHost.link("jusp:B1002")).getClass());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void startRoutesTheTabletByItsSession() throws Exception {
        assertEquals(com.dravitro.tablet.LoginActivity.class, launcher().getClass());
        loggedIn();
        SessionManager.getInstance().setDevice("NOTHING");
        assertEquals(com.dravitro.tablet.gui.DeviceActivity.class, launcher().getClass());
        SessionManager.getInstance().setDevice("USB");
        assertEquals(HomeActivity.class, launcher().getClass());
        assertEquals(ActivityIntegration.class, StartHost.launch(StartHost.link("jusp:B9999")).getClass());
        // the link's refusal reaches the calling app through MainActivity
        assertEquals(103, refused());
    }

    @Test
    public void callingAppsLinkIsPaidAndTheSameLinkAgainOpensTheApp() throws Exception {
        loggedIn();
        CartManager.getInstance().setPaymentCash(true);
        Activity top = StartHost.launch(StartHost.link("jusp:B1002"));
        ListView types = (ListView) top.findViewById(WidgetIds.lvPayments);
        idleUntil(() -> types.isEnabled() && types.getAdapter().getCount() == 3); // the booking is read
        types.performItemClick(null, 1, 1); // cash
        top.findViewById(WidgetIds.btnPay).performClick();
        idleUntil(() -> top.isFinishing() || top.findViewById(WidgetIds.btnReceiptSkip) != null);
        if (!top.isFinishing()) {
            top.findViewById(WidgetIds.btnReceiptSkip).performClick();
            idleUntil(top::isFinishing);
        }
        StartHost.follow();
        assertEquals(0, (int) StartHost.result);
        assertEquals("paid", service.bookingState("B1002"));

        assertEquals(LoginActivity.class, StartHost.launch(StartHost.link("jusp:B1002")).getClass());
    }

    @Test
    public void callingAppsBadLinksAreRefusedWithTheirCodes() throws Exception {
        loggedIn();
        StartHost.launch(StartHost.link("jusp:B9999"));
        assertEquals(103, refused()); // no booking read in this process yet
        StartHost.launch(StartHost.link("jusp:B2002"));
        assertEquals(111, refused()); // read, but a charge-off of another payment
        StartHost.launch(StartHost.link("jusp:B9999"));
        assertEquals(102, refused()); // a link the service doesn't know
        service.close();
        StartHost.launch(StartHost.link("jusp:B1001"));
        assertEquals(101, refused());
    }
}
