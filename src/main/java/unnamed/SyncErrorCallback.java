/*
 * Flags the closing as failed so run skips parsing, storing the reply anyway.
 */
package unnamed;

class SyncErrorCallback extends PosMessageCallback {
	TerminalSyncThread owner;
	SyncErrorCallback(TerminalSyncThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.failed = true;
		owner.response = getResponse();
		owner.lock.release();
	}
}
