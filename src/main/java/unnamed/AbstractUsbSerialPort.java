/*
 * Base for USB serial ports that keeps the device, the port number, a connection that starts null,
 * and 16384-byte read and write buffers, each with its own lock object; toString reports the class
 * name, device name, device id and port number.
 */
package unnamed;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

abstract class AbstractUsbSerialPort implements UsbSerialPort {

	protected UsbDeviceConnection connection = null;
	
	protected final UsbDevice device;
	protected final int portNumber;
	
	protected byte[] readBuffer, writeBuffer;
	
	protected final Object readBufferLock = new Object();
	protected final Object writeBufferLock = new Object();
	
	
	public AbstractUsbSerialPort(UsbDevice device, int portNumber) {

		this.device = device;
		this.portNumber = portNumber;
		this.readBuffer = new byte[16384];
		this.writeBuffer = new byte[16384];
		
	}
	
	
	@Override
	public String toString() {
		
		return String.format("<%s device_name=%s device_id=%s port_number=%s>", 
				getClass().getSimpleName(), device.getDeviceName(), device.getDeviceId(), portNumber);
	}
	
}
