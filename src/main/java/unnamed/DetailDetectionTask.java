/*
 * Shows a detection run on the detail screen. An overlay appears before the work starts, and its
 * text follows each TerminalProgressStep published. When the task completes, the result and the
 * values left in inherited fields are written into the detail rows. onPostExecute and
 * onProgressUpdate pass their arguments straight to onResult and onProgress. A "BLUETOOTH" session
 * device fills two detail lines, any other device fills up to five, and in both cases the first
 * byte of sessionKey decides the configured state.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

/**
 * Detection run: shows the tid, version and state rows and fills the detail lines from fields that
 * TerminalDetectionTask collected.
 */
public class DetailDetectionTask extends TerminalDetectionTask {

	final AdvanceddetailActivity activity;

	@Override
	protected void onPostExecute(TaskResult result) {
		
		onResult(result);
	}
	
	@Override
	protected void onProgressUpdate(TerminalProgressStep[] progress) {
		// The cast requires the task to publish only TerminalProgressStep values; any other array type
		// throws ClassCastException.
		onProgress(progress);
	}

	public DetailDetectionTask(final AdvanceddetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
        ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_detectionloading));
	}
	
	@Override
	protected void onProgress(TerminalProgressStep... steps) {
        // Only steps[0] is read. Seven steps map to their own overlay text, and any other value
        // dismisses the overlay, so a new step needs its own branch here or it will close the
        // progress display.
        if (steps[0].equals(TerminalProgressStep.STATE)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_state));
        } else if (steps[0].equals(TerminalProgressStep.TICKET)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_ticketloading));
        } else if (steps[0].equals(TerminalProgressStep.DLL)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_dll));
        } else if (steps[0].equals(TerminalProgressStep.TOTAL)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_totals));
        } else if (steps[0].equals(TerminalProgressStep.CLOSURE)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_closing));
        } else if (steps[0].equals(TerminalProgressStep.LOGS)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_logs));
        } else if (steps[0].equals(TerminalProgressStep.ALIGN)) {
            ProgressDialogs.show(this.activity, this.activity.getResources().getString(StringResourceIds.overlay_align));
        } else {
            ProgressDialogs.dismiss();
        }
	}
	
	@Override
	protected void onResult(TaskResult result) {
		
		
		// Nothing is touched once the activity is finishing. Detection hides the closing, ticket
		// and totals rows and, unlike the other detail tasks, shows the version row.
		if (!this.activity.isFinishing()) {
			ProgressDialogs.dismiss();
			this.activity.llTidLayout.setVisibility(View.VISIBLE);
			this.activity.llVersionLayout.setVisibility(View.VISIBLE);
			this.activity.llStateLayout.setVisibility(View.VISIBLE);
			this.activity.llClosingLayout.setVisibility(View.GONE);
			this.activity.llTicketLayout.setVisibility(View.GONE);
			this.activity.llTotalsLayout.setVisibility(View.GONE);

			if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
				this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
				// Each detail line is written only when its field is non-null, so a null value
				// leaves whatever text the view already had.
				if (super.amount != null) {
					String strPrintProps = "Hardware: " + super.amount;
					this.activity.tvDetail1.setText(strPrintProps);
				}
				if (this.terminalAddress != null) {
					String strAddress = "Software: " + this.terminalAddress;
					this.activity.tvDetail2.setText(strAddress);
				}
				try {
					// The first byte of sessionKey is compared with 48 on this path and with 50 on
					// the other; a match shows configured and any other byte shows not configured.
					// A null key leaves the state text unchanged. An empty key makes the index
					// throw, and the catch only logs it.
					if (super.sessionKey != null) {
						if (super.sessionKey.getBytes()[0] == 48) {
							this.activity.tvState.setText(this.activity
									.getString(StringResourceIds.advanceddetail_configured));
						} else {
							this.activity.tvState.setText(this.activity
									.getString(StringResourceIds.advanceddetail_noconfigured));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				this.activity.tvTid.setText(SessionManager.getInstance().getSerial());
				if (super.bitmap != null) {
					String strMsg = "Operazioni pendenti: " + super.bitmap;
					this.activity.tvDetail1.setText(strMsg);
				}
				if (super.tokenValue != null) {
					String strCounterBek = "Livello batteria: " + super.tokenValue;
					this.activity.tvDetail2.setText(strCounterBek);
				}
				// tvDetail3 is always written on this path: offline true gives the Audio label and
				// false gives the Usb label.
				if (super.offline) {
					this.activity.tvDetail3.setText("Connessione: Audio");
				} else {
					this.activity.tvDetail3.setText("Connessione: Usb");
				}
				if (super.terminalName != null) {
					String strProfile = "Software m0: " + super.terminalName;
					this.activity.tvDetail4.setText(strProfile);
				}
				if (this.terminalAddress != null) {
					String strPayPackage = "Software atmel: " + super.terminalAddress;
					this.activity.tvDetail5.setText(strPayPackage);
				}
				try {
					if (super.sessionKey != null) {
						if (super.sessionKey.getBytes()[0] == 50) {
							this.activity.tvState.setText(this.activity
									.getString(StringResourceIds.advanceddetail_configured));
						} else {
							this.activity.tvState.setText(this.activity
									.getString(StringResourceIds.advanceddetail_noconfigured));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Flag 128 suppresses every error dialog, leaving only the state text set above. Flags
			// 4096 and 256 give a device-off dialog chosen by device name, and a device other than
			// BLUETOOTH, AUDIO or USB gets no dialog at all. Flag 32768 and every other failure
			// show the same communication error.
			if (!result.isSuccess() && !result.hasFlag(128)) {
				if (result.hasFlag(4096) || result.hasFlag(256)) {
					if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
						this.activity.showTextPair(
								this.activity.getResources().getString(StringResourceIds.error_title),
								this.activity.getResources().getString(StringResourceIds.error_bluetooth_deviceoff));
					} else if (SessionManager.getInstance().getDevice().equals("AUDIO")) {
						this.activity.showTextPair(
								this.activity.getResources().getString(StringResourceIds.error_title),
								this.activity.getResources().getString(StringResourceIds.error_audio_deviceoff));
					} else if (SessionManager.getInstance().getDevice().equals("USB")) {
						this.activity.showTextPair(this.activity.getResources().getString(StringResourceIds.error_title),
								this.activity.getResources().getString(StringResourceIds.error_usb_deviceoff));
					}
				} else if (result.hasFlag(32768)) {
					this.activity.showText(this.activity.getString(StringResourceIds.error_communication));
				} else {
					this.activity.showText(this.activity.getString(StringResourceIds.error_communication));
				}
			}
		}
	}
}
