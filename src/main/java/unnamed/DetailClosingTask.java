/*
 * Drives the detail screen through a closing run. A closing overlay appears before the work
 * starts, and its text follows each PrintPhase the task publishes. When the task completes, the
 * tid, state, closing and ticket rows are shown. The ticket row shows receiptData, formatted by
 * BluetoothTicketFormatter when the session device is "BLUETOOTH" and by PaymentTerminal
 * otherwise, and the host totals field shows message.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class DetailClosingTask extends BaseClosureTask {
    
    final AdvanceddetailActivity activity;

    public DetailClosingTask(final AdvanceddetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((TaskResult) result);
	}

	@Override
	protected void onProgressUpdate(Object[] progress) {
		// The cast needs the published array to have the runtime type PrintPhase[]. An Object[]
		// holding PrintPhase values would throw ClassCastException here.
		handleProgress((PrintPhase[]) progress);
	}

	@Override
	protected void onPreExecute() {
        ProgressDialogs.show(this.activity, this.activity.getString(StringResourceIds.overlay_closing));
    }

	@Override
	protected void handleResult(TaskResult result) {
		// Nothing runs once the activity is finishing, so in that case the overlay is not
		// dismissed here either.
		if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            this.activity.llTidLayout.setVisibility(View.VISIBLE);
            this.activity.llVersionLayout.setVisibility(View.GONE);
            this.activity.llStateLayout.setVisibility(View.VISIBLE);
            this.activity.llClosingLayout.setVisibility(View.VISIBLE);
            this.activity.llTicketLayout.setVisibility(View.VISIBLE);
            this.activity.llTotalsLayout.setVisibility(View.GONE);
            // Both branches set the same fields and differ only in the formatter used for
            // receiptData. Any exception puts the bad-ticket message in tvTicket, while text
            // already set before the throw stays.
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                try {
                    this.activity.tvState.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_configured));
                    this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
                    this.activity.tvTotalsHost.setText(this.message);
					this.activity.tvTicket.setText(BluetoothTicketFormatter.format(this.receiptData));
                } catch (Exception e) {
                    e.printStackTrace();
                    this.activity.tvTicket.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_badticket));
                }
			} else {
                try {
                    this.activity.tvState.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_configured));
                    this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
                    this.activity.tvTotalsHost.setText(this.message);
                    this.activity.tvTicket.setText(PaymentTerminal.parseToString(this.receiptData));
                } catch (Exception e) {
                    e.printStackTrace();
                    this.activity.tvTicket.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_badticket));
                }
            }
            // The first matching flag wins: a result carrying both 64 and 4096 shows only the
            // no-ticket text. Flag 128 opens no dialog and instead overwrites the configured state
            // set above.
            if (!result.isSuccess()) {
                if (result.hasFlag(64)) {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_noticket));
				} else if (result.hasFlag(4096)) {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_bluetooth_deviceoff));
				} else if (result.hasFlag(128)) {
                    this.activity.tvState.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_noconfigured));
				} else {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_communication));
                }
            }
        }
	
	}

	@Override
	protected void handleProgress(PrintPhase... phase) {
		
		// Only phase[0] is read. CLOSURE, TICKET and STATE each set their own overlay text, and
		// any other phase dismisses the overlay.
		if (phase[0].equals(PrintPhase.CLOSURE)) {
        	ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_closing));
        } else if (phase[0].equals(PrintPhase.TICKET)) {
        	ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_ticketloading));
        } else if (phase[0].equals(PrintPhase.STATE)) {
        	ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_state));
        } else {
        	ProgressDialogs.dismiss();
        }
	}
}
