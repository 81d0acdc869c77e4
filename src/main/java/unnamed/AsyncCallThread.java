/*
 * Runs BluetoothTicketFormatter.sendRequest on its own thread, forwarding every argument and the
 * callback unchanged.
 */
package unnamed;

public class AsyncCallThread extends Thread {

	String url, method, body, authToken;
	PosMessageCallback callback = null;
	Boolean secure;

	public Boolean failed = false;

	public AsyncCallThread(String url, String method, String body, String authToken, Boolean secure, PosMessageCallback callback) {
		this.url = url;
		this.method = method;
		this.body = body;
		this.authToken = authToken;
		this.callback = callback;
		this.secure = secure;
	}

	public void run() {

		try {
			BluetoothTicketFormatter.sendRequest(url, method, body, authToken, secure, callback);
		} catch (Exception ex) {
			ex.printStackTrace();
			failed = true;
		}
	}
}
