/*
 * Records an unsuccessful fetch and its reply, leaving failed unchanged, then wakes the owner.
 */
package unnamed;

class FetchFailCallback extends PosMessageCallback {

	ReceiptFetchThread owner;
	FetchFailCallback(ReceiptFetchThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
