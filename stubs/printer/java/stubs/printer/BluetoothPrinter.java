package stubs.printer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth receipt printer (a device) on Robolectric's Bluetooth shadows, the
 * host here: a bonded device with the given name, advertising the serial-port UUID first and the
 * printing profile's, on an enabled adapter. What the app writes to the device's socket
 * (stubs.bluetooth.DeviceLink) is kept, to be read back with received().
 */
public final class BluetoothPrinter {

    public static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final UUID BASIC_PRINTING = UUID.fromString("00001122-0000-1000-8000-00805F9B34FB");

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public BluetoothPrinter(String name, String address) throws IOException {
        BluetoothSocket socket = pair(name, address).createRfcommSocketToServiceRecord(SERIAL_PORT);
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                synchronized (received) {
                    received.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                synchronized (received) {
                    received.write(b, off, len);
                }
            }
        });
    }

    /** Only bonds the printer: enough for the app's printer list. */
    public static BluetoothDevice pair(String name, String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setUuids(new ParcelUuid[] {new ParcelUuid(SERIAL_PORT), new ParcelUuid(BASIC_PRINTING)});
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return device;
    }

    /** The bytes the app has sent so far. */
    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }
}
