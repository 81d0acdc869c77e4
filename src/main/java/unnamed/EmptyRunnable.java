/*
 * Runnable whose run does nothing; it is set as the action of each payment item.
 */
package unnamed;

class EmptyRunnable implements Runnable {
	final PaymentLoadTask task;

	EmptyRunnable(PaymentLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
	}
}
