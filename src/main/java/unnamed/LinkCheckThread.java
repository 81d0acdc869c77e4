/*
 * Disconnects from the terminal on its own thread, using the same two-acquire semaphore wait as
 * the other threads. Not being connected counts as success straight away. Otherwise the fail
 * callback, an exception or a still-open link sets failed.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class LinkCheckThread extends Thread {
	
	Semaphore lock = new Semaphore(1);
	public Boolean failed = false;

	public void run() {
		
		if(!BluetoothTicketFormatter.isConnected()) {
			// Already disconnected means there is nothing to do, so this is reported as success.
			failed = false;
			return;
		}

		try {
			lock.acquire();
			BluetoothTicketFormatter.disconnect(new LinkCheckOkCallback(this), new LinkCheckFailCallback(this));
			// Blocks until LinkCheckOkCallback or LinkCheckFailCallback releases the permit.
			lock.acquire();
			if(failed) return;
		} catch (InterruptedException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		
		// still connected afterwards counts as failure
		failed = BluetoothTicketFormatter.isConnected();
		
	}
	
}
