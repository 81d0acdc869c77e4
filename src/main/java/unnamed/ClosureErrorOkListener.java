package unnamed;

import android.content.DialogInterface;

/**
 * Keeps a reference to its task. A click adds nothing beyond the dialog's own dismissal.
 */
class ClosureErrorOkListener implements DialogInterface.OnClickListener {
    final ClosureTask owner;

    ClosureErrorOkListener(ClosureTask task) {
        this.owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
