/*
 * Records a successful closing, clears failed and hands the reply to the waiting thread.
 */
package unnamed;

class SyncOkCallback extends PosMessageCallback {

	TerminalSyncThread owner;
	SyncOkCallback(TerminalSyncThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = true;
		owner.failed = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
