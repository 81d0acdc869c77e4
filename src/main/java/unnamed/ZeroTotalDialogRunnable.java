/*
 * Shows an error alert saying the booked payment's total is zero. showPaymentTypeDialog posts it
 * through runOnUiThread so the dialog is built and shown on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

class ZeroTotalDialogRunnable implements Runnable {
    final BookedPaymentsFragment fragment;

    ZeroTotalDialogRunnable(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
        alertDialog.setTitle(fragment.getString(ResourceIds.key_errortitle));
        alertDialog.setMessage(fragment.getString(ResourceIds.key_zerototal));
        // Pressing OK only closes the alert, since the listener's onClick is empty.
        alertDialog.setButton(fragment.getResources().getString(ResourceIds.ok), new ZeroTotalDismissListener(this));
        alertDialog.show();
    }
}
