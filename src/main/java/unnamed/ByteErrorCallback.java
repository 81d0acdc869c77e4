/*
 * Marks its ByteArrayFetcher as failed with no data, then releases the permit its run waits on.
 */
package unnamed;

class ByteErrorCallback extends ResultCallback {
    final ByteArrayFetcher owner;
    ByteErrorCallback(ByteArrayFetcher o){this.owner = o;};
    public void run() {
        owner.ready = false;
        owner.failed = true;
        owner.lock.release();
    }
}
