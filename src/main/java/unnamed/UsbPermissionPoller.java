/*
 * Polls once per second for one USB device, identified by fixed vendor and product ids, and tracks
 * its attach state in ConnectorIntent.usbAttached while the session device is "USB". On a new
 * attach it asks the UsbManager for permission with a broadcast intent; on detach it closes the
 * connector's session. Each run reposts connector.taskRunnable after 1000 ms, but only when the
 * connector context is set, so a null context ends the polling from here.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.dravitro.sdk.ConnectorIntent;

import java.util.Map;

public class UsbPermissionPoller implements Runnable
{
    final ConnectorIntent connector;

    public UsbPermissionPoller(ConnectorIntent connector)
    {
        this.connector = connector;
    }

    @Override
    public void run()
    {
        if(ConnectorIntent.getContext() != null)
        {

            boolean attachedState = false;
            Map.Entry<String, UsbDevice> selected = null;
            UsbManager manager = (UsbManager) ConnectorIntent.getContext().getSystemService(Context.USB_SERVICE);
            // look for a device with vendor ID and product ID
            for (Map.Entry<String, UsbDevice> entry : manager.getDeviceList().entrySet())
            {
                // If several devices match, the last one in iteration order is kept.
                if (entry.getValue().getVendorId() == 1003 && entry.getValue().getProductId() == 24580)
                {
                    attachedState = true;
                    selected = entry;
                }
            }

            // Acting only on changes of state means permission is requested once per attach, not
            // on every poll.
            if (!ConnectorIntent.usbAttached && attachedState && SessionManager.getInstance().getDevice().equals("USB"))
            {
                // the device has been attached
                ConnectorIntent.usbAttached = true;
                PendingIntent intent = PendingIntent.getBroadcast(ConnectorIntent.getContext(), 0, new Intent("com.dravitro.sdk.USB_PERMISSION"), 0);
                manager.requestPermission(selected.getValue(), intent);

            }
            else if (ConnectorIntent.usbAttached && !attachedState && SessionManager.getInstance().getDevice().equals("USB"))
            {
                // the usb device has been detached
                ConnectorIntent.usbAttached = false;

                ConnectorIntent.closeSession(connector);
            }

            ConnectorIntent.handler.postDelayed(connector.taskRunnable, 1000);

        }
    }
}
