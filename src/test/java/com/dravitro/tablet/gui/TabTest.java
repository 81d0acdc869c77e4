package com.dravitro.tablet.gui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravitro.tablet.TabletTest;

import org.junit.Before;
import org.robolectric.Robolectric;

import unnamed.CredentialStore;

/** Base of the tabs' tests: mario logged in (his catalogue loaded), the home screen up, its tours seen. */
public abstract class TabTest extends TabletTest {

    HomeActivity home;

    @Before
    public void openHome() throws Exception {
        logInWithEmptyCart();
        CredentialStore.getInstance().setEdit("toured");
        HomeActivity.editMode = false;
        TabActivity1.setAmountText("");
        TabActivity2.favorites = null;
        TabActivity3.dataChanged = false;
        TabActivity3.setNote(null);
        TabActivity3.setPrice(0.0);
        TabActivity3.setEditCategory(null);
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    /** Selects the tab (0-2) as a tap on its indicator does, and returns its activity. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T tab(int index) {
        HomeActivity.tabHost.setCurrentTab(index);
        idle();
        return (T) home.getLocalActivityManager().getActivity("Tab" + (index + 1));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
