/*
 * Stores the status reply in its StatusFetcher, clears failed and wakes the waiting run.
 */
package unnamed;

class StatusSuccessCallback extends ResultCallback {
    final StatusFetcher owner;
    StatusSuccessCallback(StatusFetcher o){this.owner = o;};
    public void run() {
        owner.failed = false;
        owner.result = (ReversalResponse) getResult();
        owner.lock.release();
    }
}
