/*
 * Logs the error, marks its StringFetcher as failed and releases the permit its run waits on.
 */
package unnamed;

import android.util.Log;

class StringErrorCallback extends ResultCallback {
    final StringFetcher owner;
    StringErrorCallback(StringFetcher o){this.owner = o;};
    public void run() {
        Log.d("Mux","error");
        owner.failed = true;
        owner.lock.release();
    }
}
