package unnamed;

/**
 * A decline still hands over its reply, so its fields are parsed.
 */
class FullPaymentDeclineCallback extends ResultCallback2 {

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
