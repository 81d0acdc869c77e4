/*
 * OK button listener for the zero-total alert raised by ZeroTotalRunnable; it takes no further
 * action.
 */
package unnamed;

import android.content.DialogInterface;

class ZeroTotalListener implements DialogInterface.OnClickListener {
    final ZeroTotalRunnable parent;
    ZeroTotalListener(ZeroTotalRunnable p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) {
    }
}
