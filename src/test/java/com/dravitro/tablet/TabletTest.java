package com.dravitro.tablet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import unnamed.ServiceTest;

/** Base of the tablet screens' tests: the stand-in service, a tablet screen, and waiting for the app's tasks. */
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public abstract class TabletTest extends ServiceTest {

    /** Runs the main looper until the condition holds (the app's AsyncTasks finish on real threads). */
    protected static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
