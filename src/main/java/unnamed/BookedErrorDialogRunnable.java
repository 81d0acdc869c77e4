package unnamed;

import android.app.AlertDialog;

class BookedErrorDialogRunnable implements Runnable {
    final BookedPaymentsFragment fragment;

    BookedErrorDialogRunnable(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checks attachment again because it runs later on the UI thread, when getActivity may
        // already return null.
        if (fragment.isAdded()) {
            AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
            alertDialog.setTitle(fragment.getString(ResourceIds.key_errortitle));
            alertDialog.setMessage(fragment.getString(ResourceIds.key_errornote));
            alertDialog.setButton(fragment.getResources().getString(ResourceIds.ok), new ErrorDismissListener(this));
            alertDialog.show();
        }
    }
}
