package unnamed;

/**
 * Stores the totals reply (or marks the failure) and wakes CardReadTask.
 */
class CardReadCallback extends PosMessageCallback {

    final CardReadTask owner;
    final boolean ok;

    CardReadCallback(CardReadTask owner, boolean ok) {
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
