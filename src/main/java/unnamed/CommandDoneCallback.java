/*
 * Wakes the waiting CommandThread by releasing its permit, leaving failed untouched.
 */
package unnamed;

class CommandDoneCallback extends PosMessageCallback {
	CommandThread owner;

	CommandDoneCallback(CommandThread thread) {
		owner = thread;
	}

	@Override
	public void run() {
		owner.lock.release();
	}
}
