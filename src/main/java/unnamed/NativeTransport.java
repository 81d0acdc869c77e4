package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.io.IOException;

/**
 * The USB link to the reader. openDevice opens its serial port once permission is granted; start
 * runs a read thread that feeds every received byte to FrameLink.onReceiveByte.
 */
public class NativeTransport
{
    static final int BAUD_RATE = 115200;
    static final int WRITE_TIMEOUT = 1000;

    private static DeviceSerialPort port = null;
    private static volatile Thread reader = null;

    /**
     * Throws when the device can't be opened, so the caller reports a detach.
     */
    public static synchronized void openDevice(UsbManager manager, UsbDevice device) throws IOException
    {
        close();
        DeviceSerialPort serialPort = (DeviceSerialPort) new UsbPortProvider(device).getPorts().get(0);
        UsbDeviceConnection connection = manager.openDevice(device);
        if(connection == null)
        {
            throw new IOException("Unable to open " + device.getDeviceName());
        }
        serialPort.open(connection);
        serialPort.setParameters(BAUD_RATE, 8, 1, 0);
        port = serialPort;
    }

    public static synchronized void start() throws IOException
    {
        if(port == null)
        {
            throw new IOException("No device open");
        }
        stop();
        reader = new Thread(new Runnable()
        {
            public void run()
            {
                readLoop(port);
            }
        }, "NativeTransport");
        reader.start();
    }

    public static synchronized void stop()
    {
        Thread old = reader;
        reader = null;
        if(old != null)
        {
            old.interrupt();
        }
    }

    public static void write(byte[] data) throws IOException
    {
        DeviceSerialPort serialPort = port;
        if(serialPort == null)
        {
            throw new IOException("No device open");
        }
        serialPort.write(data, WRITE_TIMEOUT);
    }

    /**
     * Runs until stop replaces this thread. A read error before that means the device is gone, and
     * the link fails.
     */
    static void readLoop(DeviceSerialPort serialPort)
    {
        byte[] buffer = new byte[1];
        try
        {
            while(reader == Thread.currentThread())
            {
                int len = serialPort.read(buffer, 0);
                for(int i = 0; i < len && reader == Thread.currentThread(); i++)
                {
                    FrameLink.onReceiveByte(buffer[i]);
                }
            }
        }
        catch(IOException e)
        {
            if(reader == Thread.currentThread())
            {
                FrameLink.handleFailure();
            }
        }
    }

    static synchronized void close()
    {
        stop();
        if(port != null)
        {
            port.close();
            port = null;
        }
    }
}
