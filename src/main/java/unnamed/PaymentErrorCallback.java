/*
 * Flags the PaymentThread failed and stores the reply; run then returns before parsing it.
 */
package unnamed;

class PaymentErrorCallback extends PosMessageCallback {
	PaymentThread owner;
	PaymentErrorCallback(PaymentThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
