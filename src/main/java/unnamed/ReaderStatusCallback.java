package unnamed;

/**
 * Stores the state reply (or marks the failure) and wakes ReaderStatusTask.
 */
class ReaderStatusCallback extends PosMessageCallback {

    final ReaderStatusTask owner;
    final boolean ok;

    ReaderStatusCallback(ReaderStatusTask owner, boolean ok) {
        this.owner = owner;
        this.ok = ok;
    }

    @Override
    public void run() {
        owner.failed = !ok;
        owner.response = getResponse();
        owner.lock.release();
    }
}
