package unnamed;

import android.app.AlertDialog;

/**
 * Error dialog for FeatureDetailFragment with its title and button text from resources; showError
 * queues it on the UI thread.
 */
class FeatureDetailErrorRunnable implements Runnable {
    FeatureDetailErrorRunnable(FeatureDetailFragment featureDetailFragment, String message) {
        this.fragment = featureDetailFragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle(fragment.getString(ResourceIds.error_title));
        alertDialog.setMessage(message);
        alertDialog.setButton(fragment.getString(ResourceIds.ok), new FeatureDetailErrorListener(this));
        alertDialog.show();
    }

    final FeatureDetailFragment fragment;
    final String message;

}
