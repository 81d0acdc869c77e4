/*
 * Sends a list of byte values over a Bluetooth RFCOMM socket to the bonded device whose name
 * equals PrinterSettings.getDeviceName(), and runs on its own thread. The caller sets data, starts
 * and joins the thread, then reads sendFailed. Control passes through checks on the data, the
 * adapter and its enabled state, then a name lookup among bonded devices, and finally a socket on
 * the device's first reported service UUID that writes every byte in one call.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothSendTask extends Thread
{
    /**
     * Starts as true, so a caller that reads it after any early exit sees a failure; only a
     * completed write sets it to false.
     */
    public boolean sendFailed = true;
    public List data = null;

    @Override
    public void run()
    {
        // Null or empty data ends the run before the adapter is touched.
        if(data == null || data.size() == 0)
        {
            sendFailed = true;
            return;
        }

        UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        BluetoothAdapter btAdapter;

        btAdapter = BluetoothAdapter.getDefaultAdapter();

        if (btAdapter == null)
        {
            sendFailed = true;
        }
        else if (!btAdapter.isEnabled())
        {
            sendFailed = true;
        }
        //start communication if all OK
        else
        {
            BluetoothDevice pax = null;
            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
            if (pairedDevices.size() > 0)
            {
                // find the paired device with the configured name
                for (BluetoothDevice device : pairedDevices)
                {
                    // If several bonded devices share the configured name, the last one iterated
                    // is used.
                    if(device.getName().equals(PrinterSettings.getDeviceName()))
                    {
                        pax = device;
                    }
                }
            }

            if (pax == null)
            {
                sendFailed = true;
            }
            else
            {
                BluetoothSocket btSocket = null;
                try
                {
                    // The socket targets the first UUID the device reports, not a fixed service
                    // id.
                    UUID bluetoothSocket = pax.getUuids()[0].getUuid();
                    btSocket =
                            pax.createRfcommSocketToServiceRecord(bluetoothSocket);
                    btSocket.connect();

                    btSocket.getInputStream();
                    OutputStream btOutStream = btSocket.getOutputStream();

                    byte[] outBuffer = new byte[data.size()];
                    for(int j = 0; j < data.size(); j++)
                    {
                        // Each element must be a Byte object; it is unboxed into the buffer in
                        // list order, so a list of 3 Bytes gives a 3-byte buffer.
                        outBuffer[j] = (Byte)data.get(j);
                    }

                    if (btSocket.isConnected()) {
                        btOutStream.write(outBuffer);

                        String msg = "";
                        for(int j = 0; j < data.size(); j++)
                        {
                            msg = msg + String.format("%02x ", data.get(j));
                        }
                    }

                    btSocket.close();

                    // Reached only after close succeeds; any IOException from connect, write or
                    // close skips this line and leaves the flag true.
                    sendFailed = false;
                }
                catch (IOException e)
                {
                    sendFailed = true;
                    // btSocket stays null if the failure happened before the socket was created,
                    // so close is attempted only on a socket that exists.
                    if (btSocket != null)
                    {
                        try
                        {
                            btSocket.close();
                        }
                        catch (IOException closeException)
                        {
                        }
                    }
                }
            }
        }
    }
}
