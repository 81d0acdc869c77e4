/*
 * Reports a cancel to its ByteArrayFetcher as neither ready nor failed, then wakes the waiting
 * run.
 */
package unnamed;

class ByteCancelCallback extends ResultCallback {
    final ByteArrayFetcher owner;
    ByteCancelCallback(ByteArrayFetcher o){this.owner = o;};
    public void run() {
        owner.ready = false;
        owner.failed = false;
        owner.lock.release();
    }
}
