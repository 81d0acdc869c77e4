/*
 * Sends one command to the connected terminal and waits for the done or fail callback. The permit
 * is taken before sending so the second acquire blocks until a callback releases it. Afterwards
 * failed reflects no connection, the fail callback or an exception.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public class CommandThread extends Thread {

	Semaphore lock = new Semaphore(1);
	public Boolean failed = false;
	public String command = null;

	public CommandThread(String command) {

		this.command = command;

	}

	public void run() {

		if (!BluetoothTicketFormatter.isConnected()) {
			failed = true;
			return;
		}

		try {

			lock.acquire();
			BluetoothTicketFormatter.sendCommand(new CommandDoneCallback(this), new CommandFailCallback(this), command);
			// Returns only once CommandDoneCallback or CommandFailCallback has released the
			// permit.
			lock.acquire();

		} catch (InterruptedException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}

	}

}
