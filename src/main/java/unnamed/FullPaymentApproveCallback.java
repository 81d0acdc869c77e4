package unnamed;

/**
 * Sets success, stores the reply and wakes the waiting FullPaymentThread.
 */
class FullPaymentApproveCallback extends PosMessageCallback {

	FullPaymentThread owner;
	FullPaymentApproveCallback(FullPaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
