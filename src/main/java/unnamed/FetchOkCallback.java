/*
 * Records a successful fetch, stores the reply for parsing and releases the owner's permit.
 */
package unnamed;

class FetchOkCallback extends PosMessageCallback {

	ReceiptFetchThread owner;
	FetchOkCallback(ReceiptFetchThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
