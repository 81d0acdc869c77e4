/*
 * Logs success, stores the print reply in its StringFetcher and clears failed before waking the
 * waiting run.
 */
package unnamed;

import android.util.Log;

class StringSuccessCallback extends ResultCallback {
    final StringFetcher owner;
    StringSuccessCallback(StringFetcher o){this.owner = o;};
    public void run() {
        Log.d("Mux","ok");
        owner.failed = false;
        owner.result = (PrintResponse) getResult();
        owner.lock.release();
    }
}
