/*
 * Wraps one USB device and offers a single serial port, number 0, built from this provider and the
 * device; getPorts returns that port in an immutable one-element list.
 */
package unnamed;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.List;

public class UsbPortProvider {
 
	final String TAG = UsbPortProvider.class.getSimpleName();

	private final UsbDevice device;
	private final UsbSerialPort port;
	
	
	public UsbPortProvider(UsbDevice device) {

		this.device = device;
		
	    int selectedPortNumber = 0;
	    port = new DeviceSerialPort(this, device, selectedPortNumber);
	    
	}   
	
	
	public List getPorts() {
		
		return Collections.singletonList(port);
		
	}
	

}
