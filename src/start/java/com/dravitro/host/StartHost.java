package com.dravitro.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.terminal.UsbTerminal;
import unnamed.AppState;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (build.sh start): Robolectric stands in for the phone or
 * tablet. It opens an Activity of the app, follows the activities it starts, then writes a PNG of
 * the screen that opens and prints its visible texts. Properties: start.activity, start.device
 * (phone|tablet), start.link (a jusp: URI), start.png, start.step.N (tap:ID or type:ID=TEXT, done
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
                if (!name.equals("com.dravitro.MainActivity")) {
                    // A screen opened directly gets the link as MainActivity hands it on.
                    AppState.online = true;
                    AppState.baseUrl = AppState.deviceId = link.substring("jusp:".length());
                    AppState.apiKey = "YOUR_API_KEY";
                }
            }
            Activity top = steps(open(intent));
            View screen = top.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                screen = dialog.getWindow().getDecorView();
            }
            System.out.println("[start] screen: " + top.getClass().getName()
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
        } finally {
            StandIns.stop();
        }
    }

    /** Opens the activity, then each activity it starts, as the system would; returns the last. */
    static Activity open(Intent intent) throws Exception {
        Activity top = null;
        for (int i = 0; intent != null && i < 8; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, intent).setup().get();
            // A device's networks carry a type name (WIFI, MOBILE); Robolectric's carry none
            for (NetworkInfo n : ((ConnectivityManager) top.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
                ReflectionHelpers.setField(n, "mTypeName", n.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            }
            ShadowLooper.idleMainLooper();
            intent = shadowOf(top).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        return top;
    }

    /** Taps (tap:ID) and typing (type:ID=TEXT) in order; a step that starts an activity opens it. */
    static Activity steps(Activity top) throws Exception {
        for (int i = 0; System.getProperty("start.step." + i) != null; i++) {
            String step = System.getProperty("start.step." + i);
            String name = step.substring(step.indexOf(':') + 1);
            String text = step.startsWith("type:") ? name.substring(name.indexOf('=') + 1) : null;
            name = text != null ? name.substring(0, name.indexOf('=')) : name;
            int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
            id = id != 0 ? id : top.getResources().getIdentifier(name, "id", "android");
            View v = null;
            // A slow task may still be running: wait for the view, or for the screen it opens
            for (int t = 0; v == null && t < 100; t++) {
                if (t > 0) {
                    settle(top, 1);
                }
                Intent next = shadowOf(top).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    top = open(next);
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                v = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), id) : null;
                v = v != null ? v : find(top.getWindow().getDecorView(), id);
            }
            System.out.println("[start] " + step + (v == null ? " (no such view)" : ""));
            if (v != null && text != null) {
                ((TextView) v).setText(text);
            } else if (v != null) {
                v.performClick();
            }
            settle(top, 30);
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                top = open(next);
            }
        }
        return top;
    }

    /**
     * The app's tasks run on their own threads and post back; animations need the clock, and
     * scrolling ones (a drawer opening) need frames drawn.
     */
    static void settle(Activity top, int steps) throws InterruptedException {
        View root = top.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < steps; t++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            root.draw(new Canvas(frame));
            Thread.sleep(20);
        }
    }

    /** The topmost shown view with this id (a later sibling draws over an earlier one). */
    static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.getId() == id ? v : null;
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
        root.draw(canvas);
        if (top != root) {
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
