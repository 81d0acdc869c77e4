package com.dravitro.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.terminal.UsbTerminal;
import unnamed.AppState;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (build.sh start): Robolectric stands in for the phone or
 * tablet. It opens an Activity of the app (with a jusp: link, as a calling app would), follows the
 * activities it starts and hands each finished one's result back, runs the services it starts,
 * then writes a PNG of the screen that opens and prints its visible texts. Properties: start.activity, start.device
 * (phone|tablet), start.link (a jusp: URI), start.png, start.step.N (tap:ID, type:ID=TEXT, row:ID=N or back, done
 * in order on the open screen or its dialog, as a user would).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbTerminal.Manager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

    static final String PHONE = "w360dp-h640dp-normal-port-xhdpi";
    static final String TABLET = "w1280dp-h800dp-xlarge-land-mdpi";

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "com.dravitro.MainActivity");
        boolean tablet = "tablet".equals(System.getProperty("start.device", "phone"));
        String link = System.getProperty("start.link", "");
        String png = System.getProperty("start.png", "target/start.png");
        RuntimeEnvironment.setQualifiers(tablet ? TABLET : PHONE);
        StandIns.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            if (!link.isEmpty()) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                if (name.equals("com.dravitro.MainActivity")) {
                    // A calling app's startActivityForResult(ACTION_VIEW jusp:...): the system finds the app
                    intent = link(link);
                    System.out.println("[start] " + link + " opens " + intent.getComponent().getClassName());
                } else {
                    // A screen opened directly gets the link as MainActivity hands it on.
                    AppState.online = true;
                    AppState.baseUrl = AppState.deviceId = link.substring("jusp:".length());
                    AppState.apiKey = "YOUR_API_KEY";
                }
            }
            Activity top = steps(launch(intent));
            View screen = top.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                screen = dialog.getWindow().getDecorView();
            }
            System.out.println("[start] screen: " + top.getClass().getName() + (top.isFinishing() ? " (closed)" : "")
                    + (screen != top.getWindow().getDecorView() ? " (dialog on top)" : ""));
            List<String> texts = new ArrayList<>();
            texts(top.getWindow().getDecorView(), texts);
            if (screen != top.getWindow().getDecorView()) {
                texts(screen, texts);
            }
            for (String t : texts) {
                System.out.println("[start] text: " + t);
            }
            write(top.getWindow().getDecorView(), screen, png);
            System.out.println("[start] png: " + png);
            if (result != null) {
                System.out.println("[start] result to the calling app: " + result);
            }
        } finally {
            StandIns.stop();
        }
    }

    /** The activities open, bottom first, as the system's task holds them, and their lifecycle. */
    static final List<Activity> task = new ArrayList<>();
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    static final Set<Activity> resumed = new HashSet<>();
    static final Set<Activity> stopped = new HashSet<>();
    /** For an open activity, the one its result goes to (null: the calling app) and the intent that asked. */
    static final Map<Activity, Activity> resultTo = new HashMap<>();
    static final Map<Activity, Intent> requests = new HashMap<>();
    /** What the first activity handed back to the app that opened it; null while it runs. */
    public static Integer result;
    static Activity last;

    /** The intent of a calling app's jusp: link, resolved to the app's activity as the system does. */
    public static Intent link(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        return intent.setClassName(info.packageName, info.name);
    }

    /** Opens the activity for a calling app, then what it starts, as the system would; returns the top one. */
    public static Activity launch(Intent intent) throws Exception {
        // what a previous launch in this process left open goes behind, then away
        for (Activity a : task) {
            if (a.getApplication() == RuntimeEnvironment.getApplication()) {
                stop(a);
                controllers.get(a).destroy();
            }
        }
        task.clear();
        controllers.clear();
        resumed.clear();
        stopped.clear();
        resultTo.clear();
        requests.clear();
        result = null;
        resultTo.put(build(intent), null);
        return follow();
    }

    static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        last = controller.get();
        // A device's networks carry a type name (WIFI, MOBILE); Robolectric's carry none
        for (NetworkInfo n : ((ConnectivityManager) last.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            ReflectionHelpers.setField(n, "mTypeName", n.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        controllers.put(last, controller);
        resumed.add(last);
        task.add(last);
        return last;
    }

    static void pause(Activity a) {
        if (resumed.remove(a)) {
            controllers.get(a).pause();
        }
    }

    static void stop(Activity a) {
        pause(a);
        if (stopped.add(a)) {
            controllers.get(a).stop();
        }
    }

    /**
     * Runs the services the app started, opens the activity the top one started over it, and
     * hands each finished activity's result to the one that asked for it
     * (FLAG_ACTIVITY_FORWARD_RESULT passes that on), which comes back on top; returns the top one.
     */
    public static Activity follow() throws Exception {
        for (int i = 0; i < 16; i++) {
            ShadowLooper.idleMainLooper();
            services();
            ShadowActivity.IntentForResult next = task.isEmpty() ? null : shadowOf(last).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                Activity from = task.get(task.size() - 1);
                pause(from);
                Activity opened = build(next.intent);
                stop(from);
                if (next.requestCode >= 0) {
                    resultTo.put(opened, from);
                    requests.put(opened, next.intent);
                } else if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && resultTo.containsKey(from)) {
                    resultTo.put(opened, resultTo.remove(from));
                    requests.put(opened, requests.remove(from));
                }
                continue;
            }
            List<Activity> done = new ArrayList<>();
            for (Activity a : task) {
                if (a.isFinishing()) {
                    done.add(a);
                    pause(a);
                }
            }
            if (done.isEmpty()) {
                break;
            }
            task.removeAll(done);
            Activity top = task.isEmpty() ? null : task.get(task.size() - 1);
            if (top != null && stopped.remove(top)) {
                controllers.get(top).restart();
            }
            for (Activity a : done) {
                if (resultTo.containsKey(a)) {
                    Activity to = resultTo.remove(a);
                    if (to == null) {
                        result = shadowOf(a).getResultCode();
                    } else {
                        shadowOf(to).receiveResult(requests.remove(a), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                }
            }
            if (top != null && !top.isFinishing() && resumed.add(top)) {
                controllers.get(top).resume();
            }
            for (Activity a : done) {
                stop(a);
                controllers.remove(a).destroy();
                stopped.remove(a);
            }
        }
        return task.isEmpty() ? last : task.get(task.size() - 1);
    }

    /** Runs each service the app started, as the system would; an IntentService handles it on its worker thread. */
    public static void services() throws Exception {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = Robolectric.buildService(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started);
            service.create().startCommand(0, 1);
            Looper worker = ReflectionHelpers.getField(service.get(), "mServiceLooper");
            shadowOf(worker).idle();
            service.destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps (tap:ID), typing (type:ID=TEXT), list rows (row:ID=N) and Back (back) in order; a step that starts an activity opens it. */
    static Activity steps(Activity top) throws Exception {
        for (int i = 0; System.getProperty("start.step." + i) != null; i++) {
            String step = System.getProperty("start.step." + i);
            if (step.equals("back")) { // the Back key on the open screen
                System.out.println("[start] back");
                top.onBackPressed();
                settle(top, 30);
                top = follow();
                continue;
            }
            String name = step.substring(step.indexOf(':') + 1);
            String text = step.startsWith("type:") || step.startsWith("row:") ? name.substring(name.indexOf('=') + 1) : null;
            name = text != null ? name.substring(0, name.indexOf('=')) : name;
            int appId = top.getResources().getIdentifier(name, "id", top.getPackageName());
            int id = appId != 0 ? appId : top.getResources().getIdentifier(name, "id", "android");
            // row:dialog=N: the dialog's list
            boolean dialogList = name.equals("dialog");
            java.util.function.Predicate<View> match = dialogList
                    ? x -> x instanceof android.widget.AdapterView : x -> x.getId() == id;
            View v = null;
            // A slow task may still be running: wait for the view, or for the screen it opens
            for (int t = 0; v == null && t < 500; t++) {
                if (t > 0) {
                    settle(top, 1);
                }
                top = follow();
                Dialog dialog = ShadowDialog.getLatestDialog();
                v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), match) : null;
                v = v != null || dialogList ? v : find(top.getWindow().getDecorView(), match);
            }
            System.out.println("[start] " + step + (v == null ? " (no such view)" : ""));
            if (v instanceof android.widget.AdapterView && step.startsWith("row:")) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
                int row = Integer.parseInt(text);
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
            } else if (v != null && text != null) {
                ((TextView) v).setText(text);
            } else if (v != null) {
                // a touch on a view that takes no clicks reaches the parent that does (a tab's label)
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                (target.isClickable() ? target : v).performClick();
            }
            settle(top, 30);
            top = follow();
        }
        return top;
    }

    /**
     * The app's tasks run on their own threads and post back; animations need the clock, and
     * scrolling ones (a drawer opening) need frames drawn.
     */
    static void settle(Activity top, int steps) throws Exception {
        View root = top.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < steps; t++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            services();
            draw(root, new Canvas(frame));
            Thread.sleep(20);
        }
    }

    /**
     * Draws as a device's frame does, at the clock's time, which view animations run on (the
     * attach info's drawing time stays 0 here, before any animation's start, so a view that still
     * holds an ended animation drew as at its start).
     */
    static void draw(View view, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(view, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
        view.draw(canvas);
    }

    /** The topmost shown view that matches (a later sibling draws over an earlier one). */
    static View find(View v, java.util.function.Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return match.test(v) ? v : null;
    }

    static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity, and the dialog over it (centred) when one is showing. */
    static void write(View root, View top, String path) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas);
        if (top != root) {
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            draw(top, canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
