/*
 * Marks the owning CommandThread failed, then releases its permit to wake it.
 */
package unnamed;

class CommandFailCallback extends PosMessageCallback {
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
