/*
 * Clears failed so run goes on to check the connection state.
 */
package unnamed;

class LinkCheckOkCallback extends PosMessageCallback {

	LinkCheckThread owner;
	LinkCheckOkCallback(LinkCheckThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = false;
		owner.lock.release();
	}
}
