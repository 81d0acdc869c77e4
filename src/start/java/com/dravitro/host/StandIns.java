package com.dravitro.host;

/** Brings up the stand-ins from stubs/ that a start needs, and takes them down after. */
public final class StandIns {

    private StandIns() {
    }

    public static void start() throws Exception {
    }

    public static void stop() {
    }
}
