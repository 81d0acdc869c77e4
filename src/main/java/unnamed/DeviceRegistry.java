package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The Bluetooth terminal the user chose among the bonded devices (its name is kept in the app's
 * preferences), the id the terminal reported when it was detected, and its last state.
 */
public class DeviceRegistry {

    /** The serial port service the terminal offers. */
    static final String SERVICE_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    static final String PREF_DEVICE = "BT_DEVICE";

    private static DeviceRegistry instance;

    private String deviceName = null;
    private String serialNumber = null;
    private String status = null;

    public static synchronized DeviceRegistry getInstance() {
        if (instance == null) {
            instance = new DeviceRegistry();
            if (TimeUtil.context != null) {
                instance.deviceName = prefs().getString(PREF_DEVICE, null);
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return TimeUtil.context.getSharedPreferences("JUSP", Context.MODE_PRIVATE);
    }

    public String getServiceUuid() {
        return SERVICE_UUID;
    }

    public String getUuid() {
        return SERVICE_UUID;
    }

    /** Chooses the bonded device of that name. */
    public void setSelectedDevice(String name) {
        deviceName = name;
        if (TimeUtil.context != null) {
            prefs().edit().putString(PREF_DEVICE, name).commit();
        }
    }

    public void select(String name) {
        setSelectedDevice(name);
    }

    public void addDevice(String name) {
        setSelectedDevice(name);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSelectedDeviceName() {
        return deviceName;
    }

    /** The chosen device among the bonded ones, or null. */
    public BluetoothDevice getDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
        if (bonded == null || deviceName == null) {
            return null;
        }
        for (BluetoothDevice d : bonded) {
            if (deviceName.equals(d.getName())) {
                return d;
            }
        }
        return null;
    }

    public BluetoothDevice getAddress() {
        return getDevice();
    }

    /** Keeps the id the terminal reported (its terminal id). */
    public void registerDevice(String id) {
        serialNumber = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceId() {
        return serialNumber;
    }

    public String getBody() {
        return serialNumber;
    }

    public String getHost() {
        return serialNumber;
    }

    public void updateStatus(String status) {
        this.status = status;
    }

}
