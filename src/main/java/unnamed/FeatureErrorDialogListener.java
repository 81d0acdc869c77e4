/*
 * OK button listener for FeaturesFragment's error dialog; a click only closes the dialog, as alert
 * buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

class FeatureErrorDialogListener implements DialogInterface.OnClickListener {
    FeatureErrorDialogListener(FeatureErrorDialogRunnable runnable) {
        this.dialogRunnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }

    final FeatureErrorDialogRunnable dialogRunnable;
}
