package unnamed;

/**
 * A decline still hands over its reply, so its fields are parsed.
 */
class DeclineCallback3 extends ResultCallback2 {

	FullPaymentThread owner;
	DeclineCallback3(FullPaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
