package unnamed;

/**
 * Sets success, stores the reply and wakes the waiting FullPaymentThread.
 */
class ApproveCallback3 extends ResultCallback2 {

	FullPaymentThread owner;
	ApproveCallback3(FullPaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
