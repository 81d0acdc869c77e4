/*
 * Stores the result, cast to Byte[], in its ByteArrayFetcher and marks it ready before releasing
 * the waiting run.
 */
package unnamed;

class ByteSuccessCallback extends ResultCallback {
    final ByteArrayFetcher owner;
    ByteSuccessCallback(ByteArrayFetcher o){this.owner = o;};
    public void run() {
        owner.ready = true;
        owner.failed = false;
        owner.buffer = (Byte[]) getResult();
        owner.lock.release();
    }
}
