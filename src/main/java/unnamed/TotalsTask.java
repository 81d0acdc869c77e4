/*
 * Fetches totals for FeatureDetailFragment and shows them. The totals overlay is shown before the
 * work when the fragment is attached. On the result the overlay is dismissed. If the fragment is
 * still attached, success fills the state, host totals, TID and ticket fields from the inherited
 * totalTask and payload values, while failures are mapped by flag to an error dialog.
 */
package unnamed;

public class TotalsTask extends SetupTask {
    final FeatureDetailFragment fragment;

    public TotalsTask(FeatureDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        // Forwards to onResult, which performs all the view updates for the finished task.
        onResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (this.fragment.isAdded()) {
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getString(ResourceIds.overlay_totals));
        }
    }

    @Override
    protected void onResult(TaskResult result) {
        ProgressDialogs.dismiss();
        // Nothing more is shown once the fragment is detached.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (result.isSuccess()) {
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                // On Bluetooth, the totals and TID fields are set only when both totalTask and its
                // responseCode are non-null, while the state is set to configured regardless.
                if (!(this.totalTask == null || this.totalTask.responseCode == null)) {
                    this.fragment.totalsHostText.setText(this.totalTask.responseCode);
                    this.fragment.tidText.setText(this.totalTask.responseCode);
                }
                try {
                    // BluetoothTicketFormatter renders the payload, and any exception replaces the
                    // ticket with the bad-ticket text; both outcomes return.
                    this.fragment.ticketText.setText(BluetoothTicketFormatter.format(this.payload));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                    return;
                }
            } else if (this.totalTask != null) {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                if (this.totalTask.responseCode != null) {
                    this.fragment.totalsHostText.setText(this.totalTask.responseCode);
                }
                if (this.totalTask.responseCode != null) {
                    this.fragment.tidText.setText(this.totalTask.responseCode);
                }
                try {
                    // The payload is parsed only when there is one; otherwise the ticket field
                    // keeps its earlier text.
                    if (this.payload != null) {
                        this.fragment.ticketText.setText(PaymentTerminal.parseToString(this.payload));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                    return;
                }
            } else {
                this.fragment.showError(this.fragment.getString(ResourceIds.dialog_operationko));
                return;
            }
        } else if (result.hasFlag(64)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_noticket));
            return;
        } else if (result.hasFlag(4096)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_bluetooth_deviceoff));
            return;
        } else if (result.hasFlag(128)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
            return;
        } else {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
            return;
        }
    }
}
