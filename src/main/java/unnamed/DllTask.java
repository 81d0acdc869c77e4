/*
 * Runs a DLL operation for FeatureDetailFragment and shows its outcome. The incremental flag is
 * passed to the base DeviceTask and also chooses the overlay text. On the result the overlay is
 * dismissed. If the fragment is still attached, success sets the state to configured and renders
 * dllData into the ticket field, while failures map by flag to an error or to a not-configured
 * state.
 */
package unnamed;

public class DllTask extends DeviceTask {
    final FeatureDetailFragment fragment;
    /**
     * Autoboxed from the primitive constructor argument, so unboxing it in onPreExecute does not
     * meet null after construction.
     */
    Boolean incremental;

    @Override
    protected void onPostExecute(Object result) {
        // Casts the untyped result, so any object that is not a TaskResult fails here with a
        // ClassCastException.
        handleResult((TaskResult) result);
    }

    public DllTask(FeatureDetailFragment fragment, boolean incremental) {
        super(incremental);
        this.fragment = fragment;
        this.incremental = incremental;
    }

    @Override
    protected void onPreExecute() {
        if (this.fragment.isAdded()) {
            // A true flag shows the DLL overlay text; false shows the incremental-DLL title text.
            if (this.incremental.booleanValue()) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getString(ResourceIds.overlay_dll));
            } else {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getString(ResourceIds.advanceddetail_title_incrementaldll));
            }
        }
    }

    @Override
    protected void handleResult(TaskResult result) {
        ProgressDialogs.dismiss();
        // Nothing more is shown once the fragment is detached.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (result.isSuccess()) {
            // The Bluetooth branch returns in both outcomes, so the code after it runs only for
            // other devices.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                try {
                    this.fragment.ticketText.setText(BluetoothTicketFormatter.format(this.dllData));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                    return;
                }
            }
            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
            try {
                // The ticket text is set only when there is DLL data; otherwise the previous
                // text stays.
                if (this.dllData != null) {
                    this.fragment.ticketText.setText(PaymentTerminal.parseToString(this.dllData));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
            }
        } else if (result.hasFlag(64)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_noticket));
        } else if (result.hasFlag(4096)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_bluetooth_deviceoff));
        } else if (result.hasFlag(128)) {
            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
        } else if (result.hasFlag(64)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_noticket));
        } else {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
        }
    }
}
