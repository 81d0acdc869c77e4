/*
 * Marks the owning PaymentThread not approved, stores the reply and wakes it.
 */
package unnamed;

class DeclineCallback extends PosMessageCallback {

	PaymentThread owner;
	DeclineCallback(PaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
