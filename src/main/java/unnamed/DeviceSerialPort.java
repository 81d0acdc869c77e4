package unnamed;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The reader's serial port: bulk IN and OUT endpoints on one interface of the device. Reads go
 * through a queued UsbRequest, writes through bulkTransfer.
 */
class DeviceSerialPort extends AbstractUsbSerialPort {

	final UsbPortProvider provider;

	private UsbEndpoint readEndpoint, writeEndpoint;
	private UsbRequest readRequest;

	DeviceSerialPort(UsbPortProvider provider, UsbDevice device, int portNumber) {
		super(device, portNumber);
		this.provider = provider;
	}

	@Override
	public void open(UsbDeviceConnection connection) throws IOException {
		UsbInterface usbInterface = device.getInterface(portNumber);
		if (!connection.claimInterface(usbInterface, true))
			throw new IOException("Unable to claim interface " + portNumber);
		for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
			UsbEndpoint endpoint = usbInterface.getEndpoint(i);
			if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
				continue;
			if (endpoint.getDirection() == UsbConstants.USB_DIR_IN)
				readEndpoint = endpoint;
			else
				writeEndpoint = endpoint;
		}
		if (readEndpoint == null || writeEndpoint == null)
			throw new IOException("No bulk endpoints on interface " + portNumber);
		readRequest = new UsbRequest();
		if (!readRequest.initialize(connection, readEndpoint))
			throw new IOException("Unable to start reading");
		this.connection = connection;
	}

	/**
	 * Blocks until dest is filled by the device; returns the number of bytes read.
	 */
	@Override
	public int read(byte[] dest, int timeoutMillis) throws IOException {
		synchronized (readBufferLock) {
			ByteBuffer buffer = ByteBuffer.wrap(dest);
			if (connection == null || !readRequest.queue(buffer, dest.length) || connection.requestWait() == null)
				throw new IOException("Read failed");
			return buffer.position();
		}
	}

	@Override
	public int write(byte[] src, int timeoutMillis) throws IOException {
		synchronized (writeBufferLock) {
			int offset = 0;
			while (offset < src.length) {
				int len = Math.min(src.length - offset, writeBuffer.length);
				System.arraycopy(src, offset, writeBuffer, 0, len);
				if (connection == null || connection.bulkTransfer(writeEndpoint, writeBuffer, len, timeoutMillis) < 0)
					throw new IOException("Write failed");
				offset += len;
			}
			return offset;
		}
	}

	/**
	 * CDC SET_LINE_CODING: baud rate (4 bytes, little endian), stop bits, parity, data bits.
	 */
	@Override
	public void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
		byte[] coding = { (byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
				(byte) (stopBits == 2 ? 2 : 0), (byte) parity, (byte) dataBits };
		connection.controlTransfer(0x21, 0x20, 0, portNumber, coding, coding.length, 1000);
	}

	void close() {
		if (readRequest != null)
			readRequest.close();
		if (connection != null)
			connection.close();
		connection = null;
	}
}
