/*
 * Marks the owning PaymentThread approved, stores the reply and wakes it.
 */
package unnamed;

class ApproveCallback extends PosMessageCallback {

	PaymentThread owner;
	ApproveCallback(PaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
