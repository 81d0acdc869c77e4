/*
 * Clears the owner's failed flag, stores the reply and releases the permit its run waits on.
 */
package unnamed;

class ConnectSuccessCallback extends PosMessageCallback {

	BluetoothConnectThread owner;
	ConnectSuccessCallback(BluetoothConnectThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
