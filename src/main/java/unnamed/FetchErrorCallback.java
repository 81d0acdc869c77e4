/*
 * Flags the owning fetch failed without storing a reply, then wakes it.
 */
package unnamed;

class FetchErrorCallback extends PosMessageCallback {
	ReceiptFetchThread owner;
	FetchErrorCallback(ReceiptFetchThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = true;
		owner.lock.release();
	}
}
