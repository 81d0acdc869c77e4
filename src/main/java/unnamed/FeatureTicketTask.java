package unnamed;

/**
 * Ticket task bound to a detail fragment. It shows the retrieved ticket code and its text.
 */
public class FeatureTicketTask extends TicketTask {
    final FeatureDetailFragment fragment;

    public FeatureTicketTask(FeatureDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((TaskResult) result);
    }

    @Override
    protected void onPreExecute() {
        if (this.fragment.isAdded()) {
            ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getString(ResourceIds.overlay_ticket));
        }
    }

    @Override
    protected void handleResult(TaskResult result) {
        // Hide the overlay before any branch so that no result leaves it visible.
        ProgressDialogs.dismiss();
        if (result.isSuccess()) {
            String stringText;
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                // With no worker, a Bluetooth success only marks the state as configured. On other
                // devices it changes nothing.
                if (this.ticketWorker != null) {
                    this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                    if (this.ticketWorker.ticketRecord.nome != null) {
                        this.fragment.tidText.setText(this.ticketWorker.ticketRecord.nome);
                    }
                    try {
                        if (this.ticketWorker.ticketRecord != null) {
                            stringText = BluetoothTicketFormatter.format(this.ticketWorker.ticketRecord.getData());
                            this.fragment.ticketText.setText(stringText);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                        return;
                    }
                }
                return;
            }
            if (this.ticketWorker != null) {
                this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_configured));
                if (this.ticketWorker.ticketRecord.nome != null) {
                    this.fragment.tidText.setText(this.ticketWorker.ticketRecord.nome);
                }
                try {
                    if (this.ticketWorker.ticketRecord != null) {
                        stringText = PaymentTerminal.parseToString(this.ticketWorker.ticketRecord.getData());
                        this.fragment.ticketText.setText(stringText);
                    }
                } catch (Exception e) {
                    this.fragment.ticketText.setText(this.fragment.getString(ResourceIds.advanceddetail_badticket));
                }
            }
        } else if (result.hasFlag(64)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_noticket));
        } else if (result.hasFlag(4096)) {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_bluetooth_deviceoff));
        } else if (result.hasFlag(128)) {
            this.fragment.stateText.setText(this.fragment.getString(ResourceIds.advanceddetail_noconfigured));
        } else {
            this.fragment.showError(this.fragment.getString(ResourceIds.error_communication));
        }
    }
}
