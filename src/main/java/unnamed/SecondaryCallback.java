/*
 * Stores the secondary result in its ResponseFetcher, clears isPrimary and wakes the waiting run.
 */
package unnamed;

class SecondaryCallback extends ResultCallback {
    final ResponseFetcher owner;
    SecondaryCallback(ResponseFetcher o){this.owner = o;};
    public void run() {
        owner.isPrimary = false;
        owner.secondaryResult = (DownloadSecondary) getResult();
        owner.lock.release();
    }
}
