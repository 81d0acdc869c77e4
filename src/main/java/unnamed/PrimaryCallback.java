/*
 * Stores the primary result in its ResponseFetcher, marks the reply as primary and wakes the
 * waiting run.
 */
package unnamed;

class PrimaryCallback extends ResultCallback {
    final ResponseFetcher owner;
    PrimaryCallback(ResponseFetcher o){this.owner = o;};
    public void run() {
        owner.isPrimary = true;
        owner.primaryResult = (DownloadResponseMessage) getResult();
        owner.lock.release();
    }
}
