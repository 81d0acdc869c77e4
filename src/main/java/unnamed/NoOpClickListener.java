/*
 * Handles a button in a dialog shown for a DetectionResultTask; its onClick body is empty.
 */
package unnamed;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final DetectionResultTask owner;

    NoOpClickListener(DetectionResultTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
