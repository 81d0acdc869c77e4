/*
 * Records an unsuccessful closing that is not a failure, so run still parses its reply.
 */
package unnamed;

class SyncFailCallback extends PosMessageCallback {

	TerminalSyncThread owner;
	SyncFailCallback(TerminalSyncThread thread)
	{owner = thread;}
	@Override
	public void run() {
		owner.success = false;
		owner.failed = false;
		owner.response = getResponse();
		owner.lock.release();
	}
}
