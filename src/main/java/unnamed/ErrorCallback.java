/*
 * Marks its ResponseFetcher as failed and releases the permit its run waits on.
 */
package unnamed;

class ErrorCallback extends ResultCallback {
    final ResponseFetcher owner;
    ErrorCallback(ResponseFetcher o){this.owner = o;};
    public void run() {
        owner.failed = true;
        owner.lock.release();
    }
}
