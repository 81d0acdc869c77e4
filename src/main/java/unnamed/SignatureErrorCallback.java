/*
 * Flags the check failed without a reply and wakes the waiting thread.
 */
package unnamed;

class SignatureErrorCallback extends PosMessageCallback {
	SignatureCheckThread owner;
	SignatureErrorCallback(SignatureCheckThread thread)
	{
		owner = thread;
	}
	@Override
	public void run() {
		owner.failed = true;
		owner.lock.release();
	}
}
