/*
 * Reads terminal information for FeatureDetailFragment and shows it in the fragment's detail
 * fields. The state overlay is shown before the work. Each published progress step swaps the
 * overlay text to match that step, and an unlisted step hides the overlay. On the result the
 * overlay is dismissed. On success, the fields are filled from the inherited values, with a
 * different layout of detail lines depending on whether the session device is Bluetooth. Failures
 * are mapped by flag to an error dialog.
 */
package unnamed;

public class DeviceInfoTask extends TerminalDetectionTask {
    final FeatureDetailFragment fragment;

    public DeviceInfoTask(FeatureDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        // Forwards to onResult, which performs all the view updates for the finished task.
        onResult(result);
    }

    /**
     * The cast holds only if the task published an array typed as TerminalProgressStep[]; any other array
     * type fails here.
     */
    @Override
    protected void onProgressUpdate(TerminalProgressStep[] steps) {
        onProgress(steps);
    }

    @Override
    protected void onPreExecute() {
        // The overlay is skipped when the fragment is detached, because getActivity and getString
        // rely on an attached fragment.
        if (this.fragment.isAdded()) {
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getString(ResourceIds.overlay_state));
        }
    }

    @Override
    protected void onProgress(TerminalProgressStep... progressSteps) {
        if (this.fragment.isAdded()) {
            if (progressSteps[0].equals(TerminalProgressStep.STATE)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_state));
            } else if (progressSteps[0].equals(TerminalProgressStep.TICKET)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_ticketloading));
            } else if (progressSteps[0].equals(TerminalProgressStep.DLL)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_dll));
            } else if (progressSteps[0].equals(TerminalProgressStep.TOTAL)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_totals));
            } else if (progressSteps[0].equals(TerminalProgressStep.CLOSURE)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_closing));
            } else if (progressSteps[0].equals(TerminalProgressStep.LOGS)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_logs));
            } else if (progressSteps[0].equals(TerminalProgressStep.ALIGN)) {
                ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.overlay_align));
            } else {
                ProgressDialogs.dismiss();
            }
        }
    }

    @Override
    protected void onResult(TaskResult result) {
        // The overlay is dismissed first, whatever the outcome.
        ProgressDialogs.dismiss();
        if (result.isSuccess()) {
            // Bluetooth devices show the hardware and software versions in the first two detail
            // lines; other devices use all five detail lines.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                if (this.sessionId != null) {
                    this.fragment.tidText.setText(this.sessionId);
                }
                if (this.amount != null) {
                    this.fragment.detail1Text.setText("Hardware: " + this.amount);
                }
                if (this.terminalAddress != null) {
                    this.fragment.detail2Text.setText("Software: " + this.terminalAddress);
                }
                // Bluetooth state rules: a null or empty key means not configured. A first byte of
                // 48 means configured. A first byte of 50 skips both setText calls and leaves the
                // state text unchanged. Any other first byte means not configured.
                if (this.sessionKey == null || this.sessionKey.isEmpty()) {
                    this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
                } else if (this.sessionKey.getBytes()[0] != (byte) 48) {
                    assert this.sessionKey != null;
                    if (this.sessionKey.getBytes()[0] != (byte) 50) {
                        this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
                    }
                } else {
                    this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                }
            } else {
                if (this.sessionId != null) {
                    this.fragment.tidText.setText(this.sessionId);
                }
                if (this.bitmap != null) {
                    this.fragment.detail1Text.setText("Bitmap: " + this.bitmap);
                }
                if (this.tokenValue != null) {
                    this.fragment.detail2Text.setText(this.fragment.getResources().getString(ResourceIds.level_of_battery) + this.tokenValue);
                }
                // The connection line ends in Audio when offline is set and in Usb otherwise,
                // always after the connection label.
                this.fragment.detail3Text.setText(this.offline ? this.fragment.getResources().getString(ResourceIds.connection) + "Audio" : this.fragment.getResources().getString(ResourceIds.connection) + "Usb");
                if (this.terminalName != null) {
                    this.fragment.detail4Text.setText("Software m0: " + this.terminalName);
                }
                if (this.terminalAddress != null) {
                    this.fragment.detail5Text.setText("Software atmel: " + this.terminalAddress);
                }
                // For non-Bluetooth devices only first byte 50 means configured. A null or empty
                // key leaves the state text as it was.
                if (this.sessionKey != null && !this.sessionKey.isEmpty()) {
                    if (this.sessionKey.getBytes()[0] == (byte) 50) {
                        this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                    } else {
                        this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
                    }
                }
            }
        } else if (!result.hasFlag(128)) {
            if (result.hasFlag(4096) || result.hasFlag(256)) {
                this.fragment.showError(this.fragment.getString(ResourceIds.error_bluetooth_deviceoff));
            } else if (result.hasFlag(32768)) {
                this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
            } else {
                this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
            }
        }
    }
}
