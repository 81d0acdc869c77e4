/*
 * Shows an error dialog for FeaturesFragment, titled with the error_title resource and closed by a
 * resource-labelled OK button. showError posts it only while attached, but run itself does not
 * check again.
 */
package unnamed;

import android.app.AlertDialog;

class FeatureErrorDialogRunnable implements Runnable {
    FeatureErrorDialogRunnable(FeaturesFragment featuresFragment, String message) {
        this.fragment = featuresFragment;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle(fragment.getString(ResourceIds.error_title));
        alertDialog.setMessage(message);
        alertDialog.setButton(fragment.getResources().getString(ResourceIds.ok), new FeatureErrorDialogListener(this));
        alertDialog.show();
    }
    final FeaturesFragment fragment;
    final String message;
}
