/*
 * Callback with one method for received bytes and one for an exception.
 */
package unnamed;

public interface UsbIoListener {
	
	public void onNewData(byte[] data);
	public void onError(Exception e);
	
}
