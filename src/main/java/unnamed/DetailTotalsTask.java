/*
 * Shows a totals run on the detail screen. An overlay is shown before the work starts, and its
 * text follows each SetupStep. When the task completes, the tid, state, ticket and totals rows are
 * filled. The host totals field shows totalTask.responseCode and the ticket row shows payload,
 * both inherited from SetupTask. Payload is rendered by BluetoothTicketFormatter for a "BLUETOOTH"
 * session device and by PaymentTerminal otherwise.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class DetailTotalsTask extends SetupTask {

    final AdvanceddetailActivity activity;

    public DetailTotalsTask(final AdvanceddetailActivity activity) {
        this.activity = activity;
    }

	@Override
	protected void onPostExecute(TaskResult result) {
		onResult(result);
	}
	
	@Override
	protected void onProgressUpdate(SetupStep[] progress) {
		onProgress(progress);
	}

	@Override
    protected void onPreExecute() {
        ProgressDialogs.show(this.activity, this.activity.getString(StringResourceIds.overlay_totals));
    }

    @Override
    protected void onResult(TaskResult result) {
        // This is skipped when the activity is finishing. This is the only detail task shown that
        // makes the totals row visible, and it shows the ticket row as well.
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            this.activity.llTidLayout.setVisibility(View.VISIBLE);
            this.activity.llVersionLayout.setVisibility(View.GONE);
            this.activity.llStateLayout.setVisibility(View.VISIBLE);
            this.activity.llClosingLayout.setVisibility(View.GONE);
            this.activity.llTicketLayout.setVisibility(View.VISIBLE);
            this.activity.llTotalsLayout.setVisibility(View.VISIBLE);
            // The setText calls inside the try run in sequence; if one throws, the later ones are
            // skipped and tvTicket gets the bad-ticket message. The two branches call them in a
            // different order, so which fields are already set when a throw happens differs
            // between them.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                try {
					this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
                    this.activity.tvState.setText(this.activity.getString(StringResourceIds.advanceddetail_configured));
                    this.activity.tvTotalsHost.setText(totalTask.responseCode);
                    // A null payload leaves the ticket text as it was.
                    if (super.payload != null) {
						this.activity.tvTicket.setText(BluetoothTicketFormatter.format(super.payload));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.activity.tvTicket.setText(this.activity.getString(StringResourceIds.advanceddetail_badticket));
                }
			} else {
                try {
					this.activity.tvState.setText(this.activity.getString(StringResourceIds.advanceddetail_configured));
                    this.activity.tvTotalsHost.setText(totalTask.responseCode);
					this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
                    if (super.payload != null) {
						final String strTicketAudio = PaymentTerminal.parseToString(super.payload);
						this.activity.tvTicket.setText(strTicketAudio);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.activity.tvTicket.setText(this.activity.getString(StringResourceIds.advanceddetail_badticket));
                }
            }
            // The first matching flag wins: 64 shows the no-ticket text, 4096 shows a device-off
            // dialog picked by device name, and any unmatched failure shows a communication error.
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
                    // Unlike the closing, DLL and ticket tasks, flag 128 here shows the
                    // not-configured text as a message instead of writing it into the state row,
                    // which stays at configured.
                    this.activity.showText(this.activity.getString(StringResourceIds.advanceddetail_noconfigured));
				} else {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_communication));
                }
            }
        }
    }

    @Override
    protected void onProgress(SetupStep... phase) {
    	
    	// Only phase[0] is read. TOTAL, TICKET and STATE set the overlay text, and any other step
    	// dismisses it.
    	if (phase[0].equals(SetupStep.TOTAL)) {
    		ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_totals));
    	} else if (phase[0].equals(SetupStep.TICKET)) {
    		ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_ticketloading));
    	} else if (phase[0].equals(SetupStep.STATE)) {
    		ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_state));
    	} else {
    		ProgressDialogs.dismiss();
    	}
    }

}
