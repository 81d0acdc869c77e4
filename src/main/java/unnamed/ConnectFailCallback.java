/*
 * Records a failed connect and the reply on the owning thread, then wakes it.
 */
package unnamed;

class ConnectFailCallback extends PosMessageCallback {
	BluetoothConnectThread owner;
	ConnectFailCallback(BluetoothConnectThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
