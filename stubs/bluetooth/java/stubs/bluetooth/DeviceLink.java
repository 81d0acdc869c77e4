package stubs.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

/**
 * Stand-in for the Bluetooth radio on Robolectric, the host here: each bonded device keeps its own
 * RFCOMM socket, where the host's BluetoothDevice shadow hands every device the same one. So the
 * terminal and the receipt printer stand-ins each read what the app sends to them.
 */
@Implements(BluetoothDevice.class)
public class DeviceLink extends ShadowBluetoothDevice {

    private BluetoothSocket socket;

    @Implementation
    @Override
    protected synchronized BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        if (socket == null) {
            socket = Shadow.newInstanceOf(BluetoothSocket.class);
        }
        return socket;
    }
}
