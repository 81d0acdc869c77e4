/*
 * Extends the inherited terminal detection with a download-and-verify step and then fills the
 * detail panel of AdvanceddetailActivity. runPayment first runs the superclass work. If that
 * result is neither failed nor a warning and receiptNumber holds a URL, it downloads the body into
 * activity.dataBuffer and passes it, with sessionId, to a FirmwareVerifier thread. I/O errors,
 * interruption or a failed check add flags to the result. onProgress changes the overlay text for
 * each TerminalProgressStep, and onResult shows terminal details chosen by the connection kind in
 * the session, followed by a success or error message.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.AdvanceddetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class TicketLoadTask extends TerminalDetectionTask {

	final AdvanceddetailActivity activity;

	public TicketLoadTask(AdvanceddetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected TaskResult doInBackground(Void[] params) {
		return runPayment(params);
	}

	@Override
	protected void onPostExecute(TaskResult value) {
		onResult(value);
	}

	@Override
	protected void onProgressUpdate(TerminalProgressStep[] values) {
		onProgress(values);
	}

	@Override
	protected TaskResult runPayment(Void... params) {
		// result is the inherited field, so the flags added below go onto the same object that is
		// returned.
		result = super.runPayment(params);
		// Failures and warnings from the base step skip the download and are returned unchanged.
		if (result.isFailed() || result.isWarning()) {
			return result;
		}
		// A null or empty receiptNumber skips both download and verification and returns the base
		// result.
		if (receiptNumber != null && receiptNumber.length() != 0) {
			try {
				// receiptNumber holds the URL of the data to download
				URL url = new URL(receiptNumber);

				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// A stalled read fails after 10 s and a stalled connect after 15 s; both timeouts
				// land in the IOException branch.
				conn.setReadTimeout(10000 /* milliseconds */);
				conn.setConnectTimeout(15000 /* milliseconds */);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);

				conn.connect();
				// getInputStream throws an IOException on an HTTP error status, which the catch
				// turns into failure flags.
				conn.getResponseCode();
				activity.dataStream = conn.getInputStream();

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buff = new byte[2048];
				int count;
				// Reads chunks of up to 2048 bytes until read returns -1; for example, a 5000-byte
				// body may arrive as 2048, 2048 and 904.
				while (true) {
					count = activity.dataStream.read(buff);
					if (count == -1) {
						break;
					}
					baos.write(buff, 0, count);
				}
				activity.dataBuffer = baos.toByteArray();
			} catch (IOException e1) {
				// Failures (protocol, address or I/O) are logged and add flags 16 and 1, which
				// mark the result failed. activity.dataBuffer is left as it was, and the length
				// check below decides whether verification runs.
				e1.printStackTrace();
				result.addFlags(16, 1);
			} finally {
				// Closing happens after success and failure alike; an error while closing is only
				// logged.
				if (activity.dataStream != null) {
					try {
						activity.dataStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (activity.dataBuffer != null && activity.dataBuffer.length != 0) {
				try {
					FirmwareVerifier fvrfr = new FirmwareVerifier(sessionId,
							activity.dataBuffer);
					// start followed by join blocks this background thread until the verifier
					// ends, so its corrupted and verified fields are settled when read.
					fvrfr.start();
					fvrfr.join();
					// Either a corrupted or an unverified outcome adds flags 16 and 8.
					if (fvrfr.corrupted || !fvrfr.verified) {
						result.addFlags(16, 8);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					result.addFlags(16, 1);
				}
			}
		}

		return result;
	}

	@Override
	protected void onPreExecute() {
		ProgressDialogs
				.show(activity,
						activity.getResources().getString(
								StringResourceIds.overlay_detectionloading));
	}

	@Override
	protected void onProgress(TerminalProgressStep... progress) {

		// Only the first step of each update is read; each listed step sets its own overlay text,
		// and any other step dismisses the overlay.
		if (progress[0].equals(TerminalProgressStep.STATE)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_state));

		} else if (progress[0].equals(TerminalProgressStep.TICKET)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_ticketloading));

		} else if (progress[0].equals(TerminalProgressStep.DLL)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_dll));

		} else if (progress[0].equals(TerminalProgressStep.TOTAL)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_totals));

		} else if (progress[0].equals(TerminalProgressStep.CLOSURE)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_closing));

		} else if (progress[0].equals(TerminalProgressStep.LOGS)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_logs));

		} else if (progress[0].equals(TerminalProgressStep.ALIGN)) {

			ProgressDialogs
					.show(activity,
							activity.getResources().getString(
									StringResourceIds.overlay_align));
		} else {
			ProgressDialogs.dismiss();
		}
	}

	@Override
	protected void onResult(TaskResult result) {
		if (!activity.isFinishing()) {
			ProgressDialogs.dismiss();

			// The tid, version and state sections are shown, and the closing, ticket and totals
			// sections hidden, before the details are filled.
			activity.llTidLayout.setVisibility(View.VISIBLE);
			activity.llVersionLayout.setVisibility(View.VISIBLE);
			activity.llStateLayout.setVisibility(View.VISIBLE);
			activity.llClosingLayout.setVisibility(View.GONE);
			activity.llTicketLayout.setVisibility(View.GONE);
			activity.llTotalsLayout.setVisibility(View.GONE);

			// For BLUETOOTH, the inherited amount and terminalAddress fields are shown as hardware
			// and software; a null field leaves its text unchanged.
			if (SessionManager.getInstance().getDevice()
					.equals("BLUETOOTH")) {
				activity.tvTid.setText(SessionManager.getInstance()
						.getSerial());
				if (amount != null) {
					String detail1 = "Hardware: " + amount;
					activity.tvDetail1.setText(detail1);
				}
				if (terminalAddress != null) {
					String detail2 = "Software: " + terminalAddress;
					activity.tvDetail2.setText(detail2);
				}
				try {
					if (sessionKey != null) {
						// The state comes from the first byte of sessionKey, where '0' marks
						// configured; an empty sessionKey throws an index error that the catch
						// logs, leaving the state text unchanged.
						if (sessionKey.getBytes()[0] == '0') {
							activity.tvState.setText(activity
									.getString(StringResourceIds.advanceddetail_configured));
						} else {
							activity.tvState.setText(activity
									.getString(StringResourceIds.advanceddetail_noconfigured));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {// AUDIO USB
				// Every other device value takes this branch, which shows the serial and up to
				// five details; detail3 is set in every case from the offline flag.
				activity.tvTid.setText(SessionManager.getInstance()
						.getSerial());
				if (bitmap != null) {
					String detail1 = "Operazioni pendenti: " + bitmap;
					activity.tvDetail1.setText(detail1);
				}
				if (tokenValue != null) {
					String detail2 = "Livello batteria: " + tokenValue;
					activity.tvDetail2.setText(detail2);
				}
				String detail3 = offline ? "Connessione: Audio"
						: "Connessione: Usb";
				activity.tvDetail3.setText(detail3);
				if (terminalName != null) {
					String detail4 = "Software m0: " + terminalName;
					activity.tvDetail4.setText(detail4);
				}
				if (terminalAddress != null) {
					String detail5 = "Software atmel: " + terminalAddress;
					activity.tvDetail5.setText(detail5);
				}

				try {
					if (sessionKey != null) {

						// Here a first byte of '2' marks configured, unlike the '0' used in the
						// Bluetooth branch.
						if (sessionKey.getBytes()[0] == '2') {
							activity.tvState.setText(activity
									.getString(StringResourceIds.advanceddetail_configured));
						} else {
							activity.tvState.setText(activity
									.getString(StringResourceIds.advanceddetail_noconfigured));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Success shows the upgrade-success pair. With flag 128 set, no message appears.
			// Otherwise the flags choose between a communication error and a device-off message
			// for the connection kind.
			if (result.isSuccess()) {
				activity.showTextPair(
						activity.getResources().getString(
								StringResourceIds.dialog_upgrade_success_title),
						activity.getResources().getString(
								StringResourceIds.dialog_upgrade_success_body));
			} else if (!result.hasFlag(128)) {

				if (!result.hasFlag(4096) && !result.hasFlag(256)) {
					if (result.hasFlag(32768)) {

						activity.showText(activity
								.getString(StringResourceIds.error_communication));
					} else {
						activity.showText(activity
								.getString(StringResourceIds.error_communication));
					}
				} else if (SessionManager.getInstance().getDevice()
						.equals("BLUETOOTH")) {
					activity.showTextPair(
							activity.getResources().getString(
									StringResourceIds.error_title),
							activity.getResources()
									.getString(
											StringResourceIds.error_bluetooth_deviceoff));
				} else if (SessionManager.getInstance()
						.getDevice().equals("AUDIO")) {
					activity.showTextPair(
							activity.getResources().getString(
									StringResourceIds.error_title),
							activity.getResources().getString(
									StringResourceIds.error_audio_deviceoff));

				} else if (SessionManager.getInstance()
						.getDevice().equals("USB")) {
					activity.showTextPair(
							activity.getResources().getString(
									StringResourceIds.error_title),
							activity.getResources().getString(
									StringResourceIds.error_usb_deviceoff));

				}
			}
		}
	}

}
