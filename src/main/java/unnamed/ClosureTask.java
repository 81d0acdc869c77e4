/*
 * Runs a closing operation for FeatureDetailFragment and reports the outcome on the fragment's
 * views. Before the work, a progress overlay with the closing text is shown if the fragment is
 * attached. When the result arrives, the overlay is dismissed first. If the fragment is still
 * attached, a successful result fills the state, TID, host totals and ticket fields from the
 * inherited printer and receiptData values. A failed result is mapped by its flags to an error
 * message or to a not-configured state.
 */
package unnamed;

import android.app.AlertDialog;

public class ClosureTask extends BaseClosureTask {
    final FeatureDetailFragment fragment;

    public ClosureTask(FeatureDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Casts the untyped result, so any object that is not a TaskResult fails here with a
        // ClassCastException.
        handleResult((TaskResult) result);
    }

    @Override
    protected void onPreExecute() {
        // The overlay is skipped when the fragment is detached, because getActivity and getString
        // rely on an attached fragment.
        if (this.fragment.isAdded()) {
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getString(ResourceIds.overlay_closing));
        }
    }

    @Override
    protected void handleResult(TaskResult result) {
        // Dismissing before the attachment check clears the overlay even when no result can be
        // shown.
        ProgressDialogs.dismiss();
        // Nothing more is shown once the fragment is detached.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (result.isSuccess()) {
            // On the Bluetooth path the ticket is rendered by BluetoothTicketFormatter, and any
            // exception while formatting replaces it with the bad-ticket text.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                if (this.printer.responseCode != null) {
                    this.fragment.tidText.setText(this.printer.responseCode);
                }
                if (this.printer.responseCode != null) {
                    this.fragment.totalsHostText.setText(this.printer.responseCode);
                }
                try {
                    this.fragment.ticketText.setText(BluetoothTicketFormatter.format(this.receiptData));
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                }
            } else {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                // A NullPointerException raised in this block, for example by a null printer,
                // becomes a non-cancelable operation-failed dialog whose OK button runs
                // ClosureErrorOkListener.
                try {
                    if (this.printer.responseCode != null) {
                        this.fragment.tidText.setText(this.printer.responseCode);
                    }
                    if (this.printer.responseCode != null) {
                        this.fragment.totalsHostText.setText(this.printer.responseCode);
                    }
                    try {
                        if (this.receiptData != null) {
                            this.fragment.ticketText.setText(PaymentTerminal.parseToString(this.receiptData));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                    }
                } catch (NullPointerException e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                    builder.setMessage(this.fragment.getString(ResourceIds.dialog_operationko)).setCancelable(false).setPositiveButton(this.fragment.getResources().getString(ResourceIds.ok), new ClosureErrorOkListener(this));
                    builder.create().show();
                }
            }
        } else if (result.hasFlag(64)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_noticket));
        } else if (result.hasFlag(4096)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_bluetooth_deviceoff));
        } else if (result.hasFlag(128)) {
            // Flag 128 shows no error dialog; it only sets the state text to not configured.
            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
        } else {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
        }
    }
}
