/*
 * Shows a ticket run on the detail screen. An overlay is shown before the work starts. When the
 * task completes, the tid, state and ticket rows are filled from ticketWorker.ticketRecord, which
 * is inherited from TicketTask. onPostExecute casts its argument to TaskResult and passes it to
 * handleResult.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class DetailTicketTask extends TicketTask {
    final AdvanceddetailActivity activity;

    public DetailTicketTask(final AdvanceddetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Object result) {
		handleResult((TaskResult) result);
	}

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(this.activity, this.activity.getString(StringResourceIds.overlay_ticket));
    }

	@Override
    protected void handleResult(TaskResult result) {
        // This is skipped when the activity is finishing. The tid row shows the record's nome
        // rather than the session serial used by the other detail tasks.
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            this.activity.llTidLayout.setVisibility(View.VISIBLE);
            this.activity.llVersionLayout.setVisibility(View.GONE);
            this.activity.llStateLayout.setVisibility(View.VISIBLE);
            this.activity.llClosingLayout.setVisibility(View.GONE);
            this.activity.llTicketLayout.setVisibility(View.VISIBLE);
            this.activity.llTicketLayout.setVisibility(View.VISIBLE);
            this.activity.llTotalsLayout.setVisibility(View.GONE);
            // The state is set to configured before the record is read, so only flag 128 below can
            // turn it to not configured.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                this.activity.tvState.setText(this.activity
                        .getString(StringResourceIds.advanceddetail_configured));
                try {
                    // Any exception while reading ticketWorker.ticketRecord or formatting its data
                    // replaces the ticket text with the bad-ticket message. Unlike the other
                    // tasks, the exception is not logged.
                    if (ticketWorker.ticketRecord.nome != null) {
                        this.activity.tvTid.setText(ticketWorker.ticketRecord.nome);
                    }
                    if (ticketWorker.ticketRecord != null) {
						final String strTicketBlu = BluetoothTicketFormatter
								.format(ticketWorker.ticketRecord.getData());
                        this.activity.tvTicket.setText(strTicketBlu);
                    }
                } catch (Exception e) {
                    this.activity.tvTicket.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_badticket));
                }
			} else {
                this.activity.tvState.setText(this.activity
                        .getString(StringResourceIds.advanceddetail_configured));
                try {
                    if (ticketWorker.ticketRecord.nome != null) {
                        this.activity.tvTid.setText(ticketWorker.ticketRecord.nome);
                    }
                    if (ticketWorker.ticketRecord != null) {
						final String strTicketAudio = PaymentTerminal
								.parseToString(ticketWorker.ticketRecord.getData());
                        this.activity.tvTicket.setText(strTicketAudio);
                    }
                } catch (Exception e) {
                    this.activity.tvTicket.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_badticket));
                }
            }
            // Flags are tried in this order: 64 shows the no-ticket text, 4096 shows a device-off
            // dialog picked by device name (none for an unknown device), 128 sets the
            // not-configured state, and anything else shows a communication error. For example, a
            // failure carrying only flag 256 falls through to the communication error.
            if (!result.isSuccess()) {
                if (result.hasFlag(64)) {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_noticket));
				} else if (result.hasFlag(4096)) {
                    if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                        this.activity.showTextPair(this.activity.getResources().getString(StringResourceIds.error_title),
                                this.activity.getResources().getString(StringResourceIds.error_bluetooth_deviceoff));
					} else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
                        this.activity.showTextPair(this.activity.getResources().getString(StringResourceIds.error_title),
                                this.activity.getResources().getString(StringResourceIds.error_audio_deviceoff));
					} else if (SessionManager.getInstance().getDevice().equals("USB")) {
                        this.activity.showTextPair(this.activity.getResources().getString(StringResourceIds.error_title),
                                this.activity.getResources().getString(StringResourceIds.error_usb_deviceoff));
                    }
				} else if (result.hasFlag(128)) {
                    this.activity.tvState.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_noconfigured));
				} else {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_communication));
                }
            }
        }
    }
}
