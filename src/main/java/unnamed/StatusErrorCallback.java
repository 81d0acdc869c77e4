/*
 * Marks its StatusFetcher as failed and releases the permit its run waits on.
 */
package unnamed;

class StatusErrorCallback extends ResultCallback {
    final StatusFetcher owner;
    StatusErrorCallback(StatusFetcher o){this.owner = o;};
    public void run() {
        owner.failed = true;
        owner.lock.release();
    }
}
