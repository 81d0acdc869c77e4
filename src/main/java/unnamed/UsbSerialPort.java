/*
 * Serial port contract: open on a UsbDeviceConnection, set baud rate, data bits, stop bits and
 * parity, then read into or write from byte arrays with a millisecond timeout.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {

	    public int read(byte[] dest, int timeoutMillis) throws IOException;
	    
	    public int write(byte[] src, int timeoutMillis) throws IOException;
	    
	    public void setParameters(int baudRate, int dataBits, int stopBits, int parity);
	    
	    public void open(UsbDeviceConnection connection) throws IOException;
	    
}
