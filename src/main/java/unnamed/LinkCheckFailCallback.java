/*
 * Marks the disconnect attempt failed and releases the waiting thread's permit.
 */
package unnamed;

class LinkCheckFailCallback extends PosMessageCallback {
	LinkCheckThread owner;
	LinkCheckFailCallback(LinkCheckThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = true;
		owner.lock.release();
	}
}
