package com.dravitro.host;

import org.robolectric.RuntimeEnvironment;

import stubs.printer.FiscalPrinter;

/** Brings up the stand-ins from stubs/ that a start needs, and takes them down after. */
public final class StandIns {

    static FiscalPrinter printer;

    private StandIns() {
    }

    public static void start() throws Exception {
        // The network printer, saved in the app's printer settings as the shop's one
        printer = new FiscalPrinter();
        RuntimeEnvironment.getApplication().getSharedPreferences("printer", 0).edit()
                .putString("ip", printer.host()).putString("port", String.valueOf(printer.port())).commit();
    }

    public static void stop() {
        try {
            System.out.println("[start] printer: tickets " + printer.tickets() + ", drawer opened "
                    + printer.drawerOpened() + ", reports " + printer.reports());
            printer.close();
        } catch (Exception e) {
            // already down
        }
    }
}
