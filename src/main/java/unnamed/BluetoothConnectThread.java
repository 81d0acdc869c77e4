/*
 * Connects to a Bluetooth device on its own thread and blocks until a connect callback answers.
 * When checkDevice is set, an existing connection succeeds at once and a null device fails without
 * any attempt. After the attempt, failed is recomputed from isConnected.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.concurrent.Semaphore;

public class BluetoothConnectThread extends Thread {
	
	/**
	 * Holds one permit. run takes it before connect, so the second acquire waits for a callback's
	 * release, even one that fires before run reaches it.
	 */
	Semaphore lock = new Semaphore(1);
	public Boolean failed = false;
	PosMessage response = null;
	
	boolean checkDevice = true;
	BluetoothDevice device = null;

	public BluetoothConnectThread(BluetoothDevice device) {
		this.device = device;
	}
	
	public void run() {
		
		if(checkDevice) {
			
			if(BluetoothTicketFormatter.isConnected()) {
				failed = false;
				return;
			}
			
			if(device == null) {
				failed = true;
				return;
			}
			
		}
		
		
		try {
			lock.acquire();
			BluetoothTicketFormatter.connect(new ConnectSuccessCallback(this), new ConnectFailCallback(this), device);
			// No timeout: run waits here until ConnectSuccessCallback or ConnectFailCallback
			// releases the permit.
			lock.acquire();
			if(failed) return;
		} catch (InterruptedException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}

		// This also runs after either catch, so the final value follows the connection state
		// rather than the exception.
		failed = !(BluetoothTicketFormatter.isConnected());

	}
	
}
