package unnamed;

/**
 * A decline still hands over its reply, so its fields are parsed.
 */
class FullPaymentDeclineCallback extends PosMessageCallback {

	FullPaymentThread owner;
	FullPaymentDeclineCallback(FullPaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
