/*
 * Builds and shows a titled message dialog for FeatureDetailFragment. showDialog posts it to the
 * UI thread, and it returns early if the fragment has since been detached.
 */
package unnamed;

import android.app.AlertDialog;

class DetailDialogRunnable implements Runnable {
    DetailDialogRunnable(FeatureDetailFragment featureDetailFragment, String title, String message) {
        this.fragment = featureDetailFragment;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // The OK label is a literal rather than a string resource, and the button just closes the
        // dialog.
        alertDialog.setButton("OK", new DetailDialogListener(this));
        alertDialog.show();
    }

    final FeatureDetailFragment fragment;
    final String title;
    final String message;

}
