package com.dravitro.smartphone.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppConfig;
import unnamed.CartManager;
import unnamed.PagerType;
import unnamed.StringResourceIds;
import unnamed.WidgetIds;

/** Phone screens reached from the settings and the menu: page order and mode, support. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
public class PhoneSettingsTest {

    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add((String) list.getAdapter().getItem(i));
        }
        return out;
    }

    static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, y, 0));
    }

    @Test
    public void pagesDraggedIntoOrderModeAndBookingSavedOnBack() {
        // what the log-in sets for a user with products and bookings
        AppConfig.getInstance().allowedFlag = true;
        AppConfig.getInstance().printFlag = true;
        SettingsviewActivity screen = Robolectric.setupActivity(SettingsviewActivity.class);
        Switch mode = (Switch) screen.findViewById(WidgetIds.switchMode);
        Switch booking = (Switch) screen.findViewById(WidgetIds.switchBooking);
        assertEquals(View.INVISIBLE, screen.findViewById(WidgetIds.llAdvancedetails).getVisibility());

        mode.setChecked(true);
        booking.setChecked(true);
        assertEquals(View.VISIBLE, screen.findViewById(WidgetIds.llAdvancedetails).getVisibility());
        DynamicListView list = (DynamicListView) screen.findViewById(WidgetIds.listview);
        shadowOf(Looper.getMainLooper()).idle();
        String grid = screen.getString(StringResourceIds.customactionbar_favorites);
        String key = screen.getString(StringResourceIds.customactionbar_keyboard_advanced);
        String library = screen.getString(StringResourceIds.customactionbar_library);
        String booked = screen.getString(StringResourceIds.customactionbar_booked);
        assertEquals(Arrays.asList(grid, key, library, booked), rows(list));

        // hold the first page and drag it below the second
        View first = list.getChildAt(0);
        touch(list, MotionEvent.ACTION_DOWN, first.getHeight() / 2f);
        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        touch(list, MotionEvent.ACTION_MOVE, first.getHeight() * 1.2f);
        shadowOf(Looper.getMainLooper()).idle();
        touch(list, MotionEvent.ACTION_UP, first.getHeight() * 1.2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(key, grid, library, booked), rows(list));

        KeyActivity.needsRefresh = false;
        screen.onBackPressed();
        assertEquals(Arrays.asList(PagerType.PAGER_KEY, PagerType.PAGER_GRID, PagerType.PAGER_LIST, PagerType.PAGER_BOOK),
                CartManager.getInstance().loadMainViews(screen));
        assertTrue(KeyActivity.needsRefresh);

        // booking off drops its page; basic mode keeps one page and restarts the sale screen
        SettingsviewActivity again = Robolectric.setupActivity(SettingsviewActivity.class);
        ((Switch) again.findViewById(WidgetIds.switchBooking)).setChecked(false);
        assertEquals(Arrays.asList(PagerType.PAGER_KEY, PagerType.PAGER_GRID, PagerType.PAGER_LIST),
                CartManager.getInstance().loadMainViews(again));
        ((Switch) again.findViewById(WidgetIds.switchMode)).setChecked(false);
        assertEquals(Arrays.asList(PagerType.PAGER_BASIC), CartManager.getInstance().loadMainViews(again));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(KeyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void supportFromTheMenuCallsAndWrites() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        ListView rows = (ListView) menu.findViewById(WidgetIds.lvSettings);
        rows.performItemClick(null, rows.getAdapter().getCount() - 1, 0);
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), open.getComponent().getClassName());

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class, open).setup().get();
        support.findViewById(WidgetIds.btnCall).performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + support.getString(StringResourceIds.support_phonenumber), dial.getDataString());

        support.findViewById(WidgetIds.btnMail).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@acme.example", ""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
