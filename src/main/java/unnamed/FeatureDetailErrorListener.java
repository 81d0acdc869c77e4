package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing; the dialog's own dismiss on button press is all that happens.
 */
class FeatureDetailErrorListener implements DialogInterface.OnClickListener {
    FeatureDetailErrorListener(FeatureDetailErrorRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    final FeatureDetailErrorRunnable dialogRunnable;

}
