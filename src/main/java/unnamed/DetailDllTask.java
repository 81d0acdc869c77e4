/*
 * Presents a DLL run on the detail screen. An overlay is shown before the work starts, and its
 * text follows each DevicePhase. When the task completes, the tid, state and ticket rows show
 * dllData rendered as a ticket. The constructor flag goes straight to DeviceTask, while the
 * renderer below is chosen from the session device, not from that flag.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class DetailDllTask extends DeviceTask {
	
	final AdvanceddetailActivity activity;
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((TaskResult) result);
	}

	@Override
	protected void onProgressUpdate(Object[] progress) {
		// The cast needs the published array to have the runtime type DevicePhase[]. An Object[]
		// holding DevicePhase values would throw ClassCastException here.
		handleProgress((DevicePhase[]) progress);
	}

	public DetailDllTask(AdvanceddetailActivity activity, boolean isBluettoth) {
		super(isBluettoth);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		ProgressDialogs.show(this.activity, this.activity.getString(StringResourceIds.overlay_dll));
	}

	@Override
	protected void handleResult(TaskResult result) {
		// This whole block is skipped once the activity is finishing, including dismissing the
		// overlay. Only the tid, state and ticket rows stay visible.
		if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            this.activity.llTidLayout.setVisibility(View.VISIBLE);
            this.activity.llVersionLayout.setVisibility(View.GONE);
            this.activity.llStateLayout.setVisibility(View.VISIBLE);
            this.activity.llClosingLayout.setVisibility(View.GONE);
            this.activity.llTicketLayout.setVisibility(View.VISIBLE);
            this.activity.llTotalsLayout.setVisibility(View.GONE);
            if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
                try {
                    this.activity.tvState.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_configured));
                    this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
                    // A null dllData leaves the ticket text unchanged. The state is still set to
                    // configured before the result flags are checked.
                    if (this.dllData != null) {
						this.activity.tvTicket.setText(BluetoothTicketFormatter.format(this.dllData));
                    }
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
                    if (this.dllData != null) {
                        final String strDllTrsltd = PaymentTerminal.parseToString(this.dllData);
                        this.activity.tvTicket.setText(strDllTrsltd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.activity.tvTicket.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_badticket));
                }
            }
            // The first matching flag wins, so a result carrying both 64 and 4096 shows only the
            // no-ticket text. Flag 128 rewrites the state row instead of opening a dialog.
            if (!result.isSuccess()) {
                if (result.hasFlag(64)) {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_noticket));
				} else if (result.hasFlag(4096)) {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_bluetooth_deviceoff));
				} else if (result.hasFlag(128)) {
                    this.activity.tvState.setText(this.activity
                            .getString(StringResourceIds.advanceddetail_noconfigured));
				} else if (result.hasFlag(64)) {
                    ProgressDialogs.show(this.activity, this.activity.getString(StringResourceIds.error_noticket));
				} else {
                    this.activity.showText(this.activity.getString(StringResourceIds.error_communication));
                }
            }
        }
	
	}

	@Override
	protected void handleProgress(DevicePhase... phase) {

		// Only phase[0] is read. DLL, TICKET and STATE switch the overlay text, and any other
		// phase dismisses it.
		if (phase[0].equals(DevicePhase.DLL)) {
        	ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_dll));
        } else if (phase[0].equals(DevicePhase.TICKET)) {
        	ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_ticketloading));
        } else if (phase[0].equals(DevicePhase.STATE)) {
        	ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_state));
        } else {
        	ProgressDialogs.dismiss();
        }
	}
}
