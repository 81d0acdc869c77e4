package com.dravitro.host;

import org.robolectric.RuntimeEnvironment;

import stubs.bluetooth.BluetoothTerminal;
import stubs.printer.BluetoothPrinter;
import stubs.printer.FiscalPrinter;
import stubs.server.PaymentService;
import stubs.terminal.Acquirer;
import stubs.terminal.AudioTerminal;
import stubs.terminal.UsbTerminal;

/** Brings up the stand-ins from stubs/ that a start needs, and takes them down after. */
public final class StandIns {

    static FiscalPrinter printer;
    static BluetoothTerminal terminal;
    static BluetoothPrinter bluetoothPrinter;
    static PaymentService service;
    static Acquirer acquirer;
    static UsbTerminal usbTerminal;
    static AudioTerminal audioTerminal;

    private StandIns() {
    }

    public static void start() throws Exception {
        // The network printer, saved in the app's printer settings as the shop's one
        printer = new FiscalPrinter();
        RuntimeEnvironment.getApplication().getSharedPreferences("printer", 0).edit()
                .putString("ip", printer.host()).putString("port", String.valueOf(printer.port())).commit();
        // The Bluetooth card terminal, bonded to the phone; the reader screens choose it
        terminal = BluetoothTerminal.bond("PAX D200 STAND-IN", "12345678");
        // A Bluetooth receipt printer, bonded: Settings -> Printer -> Stampante Bluetooth lists it
        bluetoothPrinter = new BluetoothPrinter("PRINTER STAND-IN", "00:11:22:33:44:77");
        // The payment web service (log in as mario / demo123), set as the app's service
        service = new PaymentService().useAsService();
        // The USB/audio card terminal, in the USB port and at the audio jack, and its acquirer
        // host, which /posstate hands out
        acquirer = new Acquirer();
        service.setTerminal(acquirer.host(), acquirer.port());
        usbTerminal = UsbTerminal.attach("31000042", "SN004242");
        // a reader in use: it has had its first parameter download and has nothing pending
        usbTerminal.terminal.configured = true;
        usbTerminal.terminal.pending = 0;
        audioTerminal = new AudioTerminal("31000042", "SN004242");
    }

    public static void stop() {
        try {
            System.out.println("[start] printer: tickets " + printer.tickets() + ", drawer opened "
                    + printer.drawerOpened() + ", reports " + printer.reports());
            printer.close();
            byte[] received = bluetoothPrinter.received();
            String lines = new String(received, java.nio.charset.StandardCharsets.ISO_8859_1).trim().replaceAll("\\s*\n\\s*", " / ");
            System.out.println("[start] bluetooth printer: " + received.length + " bytes" + (lines.isEmpty() ? "" : ": " + lines));
            System.out.println("[start] bluetooth terminal: journal " + terminal.journal.size());
            terminal.stop();
            System.out.println("[start] payment service: mails " + service.mails().size() + ", tickets "
                    + service.tickets().size());
            service.close();
            System.out.println("[start] usb/audio terminal: journal " + usbTerminal.terminal.journal.size()
                    + " / " + audioTerminal.terminal.journal.size() + ", host calls " + acquirer.requests);
            usbTerminal.detach();
            audioTerminal.close();
            acquirer.close();
        } catch (Exception e) {
            // already down
        }
    }
}
