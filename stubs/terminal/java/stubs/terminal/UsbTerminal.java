/*
 * Plugs a CardTerminal in where the phone's USB host port would be, through Robolectric's USB
 * shadows: attach() adds the reader (VID 1003 / PID 24580, one CDC interface with bulk IN and OUT)
 * to UsbManager with permission granted; when the app opens it, the terminal reads what the app
 * writes (ShadowUsbDeviceConnection outgoing data) and answers as incoming data; a permission request
 * is answered as the system would. Tests that use it
 * run with @Config(shadows = UsbTerminal.Manager.class).
 */
package stubs.terminal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

public class UsbTerminal {

    static final Map<String, UsbTerminal> attached = new HashMap<>();

    /** UsbManager that hands each connection the app opens to the terminal plugged in there. */
    @Implements(UsbManager.class)
    public static class Manager extends ShadowUsbManager {
        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            UsbDeviceConnection connection = super.openDevice(device);
            UsbTerminal t;
            synchronized (attached) {
                t = attached.get(device.getDeviceName());
            }
            if (t != null) t.connect(connection);
            return connection;
        }

        /** The system's permission dialog: answers at once with the grant attach() gave, as a phone does once allowed. */
        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent pi) {
            try {
                pi.send(RuntimeEnvironment.getApplication(), 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device)
                        .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device)));
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final UsbDevice device;
    public final CardTerminal terminal;
    private final BlockingQueue<byte[]> toApp = new LinkedBlockingQueue<>();
    private volatile ShadowUsbDeviceConnection connection;
    private volatile boolean detached = false;

    private UsbTerminal(String tid, String serial) {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface cdc = new UsbInterface(0, 0, "CDC Data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        cdc.setEndpoints(new Parcelable[] {in, out});
        UsbConfiguration config = new UsbConfiguration(1, "default", 0x80, 50);
        config.setInterfaces(new Parcelable[] {cdc});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1003, 24580, UsbConstants.USB_CLASS_COMM, 0, 0,
                "Stand-in", "Card terminal", "1.0", new UsbConfiguration[] {config}, serial,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
        terminal = new CardTerminal(tid, serial, true, toApp::add);
        CardTerminal.daemon(this::writeLoop, "usb-terminal-out").start();
    }

    /** Plugs a terminal in and grants the app permission to use it. */
    public static UsbTerminal attach(String tid, String serial) {
        UsbTerminal t = new UsbTerminal(tid, serial);
        synchronized (attached) {
            attached.put(t.device.getDeviceName(), t);
        }
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(t.device, true);
        return t;
    }

    public void detach() {
        detached = true;
        terminal.stop();
        synchronized (attached) {
            attached.remove(device.getDeviceName());
        }
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(manager).removeUsbDevice(device);
    }

    void connect(UsbDeviceConnection c) {
        ShadowUsbDeviceConnection shadow = shadowOf(c);
        connection = shadow;
        toApp.clear();
        terminal.restart(toApp::add);
        CardTerminal.daemon(() -> readLoop(shadow), "usb-terminal-in").start();
    }

    /** What the app writes. A pipe whose last writer thread has ended reports an error until the next write. */
    private void readLoop(ShadowUsbDeviceConnection shadow) {
        byte[] buffer = new byte[256];
        while (!detached && connection == shadow) {
            try {
                // the pipe exists once the app has claimed the interface; its reader is only woken
                // by a flush, which the app's writes don't do, so it is polled
                InputStream in = shadow.getOutgoingDataStream();
                int n = in.available() > 0 ? in.read(buffer, 0, Math.min(buffer.length, in.available())) : 0;
                if (n > 0) terminal.receive(buffer, n);
                else pause(5);
            } catch (IOException | NullPointerException e) {
                pause(20);
            }
        }
    }

    /** One long-lived writer, so the app's reads never find the writing thread gone. */
    private void writeLoop() {
        while (!detached) {
            try {
                byte[] data = toApp.take();
                while (!detached) {
                    ShadowUsbDeviceConnection c = connection;
                    try {
                        if (c != null) {
                            c.writeIncomingData(data);
                            wake(c);
                            break;
                        }
                    } catch (RuntimeException e) {
                        // no read queued yet, or the app's reader thread was replaced
                    }
                    pause(20);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The shadow's pipe wakes its reader only on a flush, else up to a second later. */
    private static void wake(ShadowUsbDeviceConnection c) {
        try {
            Object listener = ReflectionHelpers.getField(c, "dataListener");
            PipedOutputStream pipe = ReflectionHelpers.getField(ReflectionHelpers.getField(listener, "this$0"), "incomingDataPipedOutputStream");
            pipe.flush();
        } catch (Exception e) {
            // woken by its own timeout instead
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
