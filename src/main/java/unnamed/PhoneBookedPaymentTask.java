package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Async payment task that drives progress overlays and, when it ends, opens a KeyActivity page or
 * shows a dialog. context must be an Activity.
 */
public class PhoneBookedPaymentTask extends AsyncPaymentTask {
	// field declarations
	PaymentRecord request;
	PaymentType paymentType;
	Context context;

	@Override
	protected void onPostExecute(TaskResult result) {
		// The superclass passes an Object here; it must be a TaskResult or the cast throws.
		handleResult(result);
	}

	@Override
	protected void onProgressUpdate(OverlayType[] progress) {
		showProgress(progress);
	}

	// Constructors
	public PhoneBookedPaymentTask(PaymentRecord req, PaymentType paymentType,
			Context context) {
		// Common constructor
		super(req, paymentType);
		this.request = req;
		this.paymentType = paymentType;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		ProgressDialogs
				.show(context, context.getString(ResourceIds.overlay_paymentloading));
	}

	protected void showProgress(OverlayType... progress) {
		// Only progress[0] decides the text, and an empty array throws. Any value not listed here
		// hides the overlay.
		if (progress[0].equals(OverlayType.PAYMENT)) {
			ProgressDialogs.show(context,
					context.getString(ResourceIds.overlay_paymentloading));
		} else if (progress[0].equals(OverlayType.TICKET)) {
			ProgressDialogs.show(context,
					context.getString(ResourceIds.overlay_ticketloading));
		} else if (progress[0].equals(OverlayType.STATE)) {
			ProgressDialogs.show(context,
					context.getString(ResourceIds.overlay_state));
		} else if (progress[0].equals(OverlayType.SAVE)) {
			ProgressDialogs.show(context, context.getString(ResourceIds.overlay_save));
		} else {
			ProgressDialogs.dismiss();
		}
	}

	protected void handleResult(TaskResult result) {
		// Nothing is shown once the activity is finishing, so no dialog or page is opened against
		// a closing window.
		if (!((Activity) context).isFinishing()) {
			ProgressDialogs.dismiss();

			// SUCCESS HERE
			if (result.isSuccess() && SessionManager.getInstance().getLastTransaction() != null) {
				Intent i = new Intent(context, KeyActivity.class);
				// With NEW_TASK and CLEAR_TASK, KeyActivity becomes the root of a fresh task, so
				// Back does not return to the payment screens.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
			            Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// 202: receipt page, 201: signature page
				if (!(request.getPaymentType().getPaymentType() == PaymentType.CHIP_SIGN || request
						.getPaymentType().getPaymentType() == PaymentType.MAGNETIC_SIGN || request
						.getPaymentType().getPaymentType() == PaymentType.CONTACTLESS_SIGN))
					i.putExtra("FRAGMENT_STATE", 202);
				else
					i.putExtra("FRAGMENT_STATE", 201);
				// This starts from the static KeyActivity.currentActivity, not from context, so
				// that field must be set.
				KeyActivity.currentActivity.startActivity(i);
			}

			else if (result.isWarning()) {
				((Activity) context)
						.setResult(1);
				// The ticket dialog appears only for non-empty ticket bytes. Null or empty bytes
				// fall back to the plain error dialog.
				byte[] ticketBytes = request.getPaymentType().getTicketBytes();
				if (ticketBytes != null && ticketBytes.length > 0) {
					showTicketDialog(
							context.getString(ResourceIds.dialog_operationko),
							ticketBytes);
				} else {
					showErrorDialog(context.getResources().getString(
							ResourceIds.dialog_operationko));
				}
			} else if (result.hasFlag(64)) {
				showErrorDialog(context.getString(ResourceIds.error_noticket));
			}
			// Errore di comunicazione
			else if (result.hasFlag(4096)
					|| result.hasFlag(256)) {
				((Activity) context)
						.setResult(104);
				showErrorDialog(context.getResources().getString(
						ResourceIds.error_device_none));
			}

			// Simple Error
			else {
				// ERROR
				((Activity) context)
						.setResult(105);
				showErrorDialog(context.getResources().getString(
						ResourceIds.error_communication));
			}
		}
	}

	// Utility methods
	public void showErrorDialog(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(context.getString(ResourceIds.error_title));
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new PaymentDialogOkListener(this));
		alertDialog.show();
	}

	/**
	 * A formatting exception is only logged. The dialog then shows an empty ticket.
	 * getDeviceType() must not be null.
	 */
	public void showTicketDialog(String title, byte[] data) {
		String ticket = "";
		try {
			if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
				ticket = BluetoothTicketFormatter.formatTicket(data);
			else
				ticket = PaymentTerminal.parseToString(data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		View inf = View.inflate(context, LayoutIds.dialog_ticket_smartphone,
				null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(inf);
		builder.setTitle(title);
		builder.setPositiveButton("OK", new PaymentTicketOkListener(this));
		AlertDialog dialog = builder.show();
		// Set after show(): Back cannot close the dialog, only its buttons can.
		dialog.setCancelable(false);
		TextView tvTicket = (TextView) dialog.findViewById(WidgetIds.tvDialog);
		tvTicket.setText(ticket);
		Button btnPrint = (Button) dialog.findViewById(WidgetIds.btnPrint);
		// Print gets the raw bytes, not the formatted text.
		btnPrint.setOnClickListener(new PaymentPrintListener(this, data, dialog));
	}

}
