package unnamed;

/**
 * Sets failed before releasing, so run() returns without parsing the reply.
 */
class FullPaymentErrorCallback extends PosMessageCallback {
	FullPaymentThread owner;
	FullPaymentErrorCallback(FullPaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
