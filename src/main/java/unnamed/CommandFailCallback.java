package unnamed;

/**
 * Sets failed, then wakes CommandThread.
 */
class CommandFailCallback extends ResultCallback2 {
	CommandThread owner;

	CommandFailCallback(CommandThread thread) {
		owner = thread;
	}

	@Override
	public void run() {
		owner.failed = true;
		owner.lock.release();
	}
}
