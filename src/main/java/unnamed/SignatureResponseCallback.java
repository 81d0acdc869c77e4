/*
 * Hands the reply to the waiting thread and releases it, leaving failed as is.
 */
package unnamed;

class SignatureResponseCallback extends PosMessageCallback {

	SignatureCheckThread owner;
	SignatureResponseCallback(SignatureCheckThread thread)
	{
		owner = thread;
	}
	@Override
	public void run() {
		owner.response = getResponse();
		owner.lock.release();
	}
}
