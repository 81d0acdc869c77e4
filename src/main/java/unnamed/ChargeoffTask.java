/*
 * Drives the screen side of a chargeoff. A progress overlay is shown before the work starts, and
 * its text follows each reported PaymentPhase. On completion, handleResult dismisses the overlay.
 * Using the TaskResult and the SessionManager's last transaction and signature, it then opens
 * KeyActivity, shows a ticket dialog or shows an error dialog. The dialog buttons use small
 * listener classes that keep a reference to this task and read its activity and onSuccess fields.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravitro.smartphone.gui.KeyActivity;

/**
 * I compiti del task si possono riassumere in:
 * 1. Aprire la overlay dell'operazione;
 * 2. Nascondere l'overlay;
 * 3. Aprire la overlay per il caricamento del ticket;
 * 4. Nascondere la overlay;
 * 5. Gestire gli errori.
 */
public class ChargeoffTask extends PaymentTask {
    
    // Field declarations
    Runnable onSuccess = null;
	// Fields
	Activity activity;

	// Methods
	@Override
	protected void onPostExecute(Object result) {
		// All outcome routing happens in handleResult; this only casts the result to TaskResult.
		handleResult((TaskResult) result);
	} // End onPostExecute()

	/**
	 * Update Step.
	 * Updates the overlay while the operation is running.
	 */
	@Override
	protected void onProgressUpdate(Object[] steps) {
		handleProgress((PaymentPhase[]) steps);
	}

	// Constructors
	public ChargeoffTask(Activity activity, Payment request, Runnable onSuccess) {
		// The activity is used for every overlay, dialog and listener. onSuccess may be null,
		// which ChargeoffRetryListener checks before posting it.
		super(request);
		this.activity = activity;
		this.onSuccess = onSuccess;
	}

	@Override
	protected void handleProgress(PaymentPhase... steps) {
		// Only steps[0] is read, so callers must pass at least one phase and any further phases
		// are ignored.
		if (steps[0].equals(PaymentPhase.CHARGEOFF)) {
			// Uses the same text as onPreExecute, so a CHARGEOFF phase restores the chargeoff
			// overlay after a TICKET or STATE phase replaced it.
			ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_chargeoff));
		} else if (steps[0].equals(PaymentPhase.TICKET)) {
			// Apertura overlay di caricamento dei dati dello scontrino
			ProgressDialogs.show(activity,
					activity.getString(ResourceIds.overlay_ticketloading));

		} else if (steps[0].equals(PaymentPhase.STATE)) {
			// Apertura overlay di caricamento dei dati di stato
			ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_state));
		} else {
			// Any phase other than the three listed closes the overlay.
			ProgressDialogs.dismiss();
		}
	}

	/**
	 * onPreExecute
	 * This method is executed when the background task is started. Shows the chargeoff overlay.
	 */
	@Override
	protected void onPreExecute() {
		// Apertura progress overlay dell'operazione
		ProgressDialogs.show(activity, activity.getString(ResourceIds.overlay_chargeoff));
	}// End onPreExecute()

	/**
	 * Main method.
	 * Checks the result and opens the next screen, an overlay or a dialog.
	 */
	@Override
	protected void handleResult(TaskResult result) {
		// When the activity is finishing, nothing runs: the overlay is not dismissed and no dialog
		// or activity is opened on a closing window.
		if (!activity.isFinishing()) {
			// Nascondo l'overlay
			ProgressDialogs.dismiss();

			// Trasmissione ok ricezione ok
			if (result.isSuccess() && worker.payment != null
					&& SessionManager.getInstance().getLastTransaction() != null
								) {
				
				// The first matching branch of the outer chain wins. Within this success branch,
				// whichever of the three cases matches, the same openKeyActivity call runs.
				if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().ticket != null && !SessionManager.getInstance().getLastTransaction().ticket.equals("")) {					
					openKeyActivity();
				} else if (SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature().length > 0) {					
					openKeyActivity();
				} else {				
					openKeyActivity();
				}
				
				// Hides the chargeoff button on the current screen after KeyActivity has been
				// started.
				activity.findViewById(WidgetIds.btnChargeoff).setVisibility(View.GONE);
			} else if (result.isWarning()) {
				// For a warning, the dialog content is chosen in order: a non-empty ticket string
				// uses the last transaction's ticket bytes, otherwise non-empty signature bytes
				// are used, and only with neither does a plain error dialog appear.
				if (SessionManager.getInstance().getLastTransaction() != null && SessionManager.getInstance().getLastTransaction().ticket != null && !SessionManager.getInstance().getLastTransaction().ticket.equals("")  ) {
					showTicketDialog(SessionManager.getInstance().getLastTransaction().getTicketBytes(),activity
							   .getResources().getString(ResourceIds.dialog_operationko));
				} else if (SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature() != null && SessionManager.getInstance().getSignature().length > 0) {
					showTicketDialog(SessionManager.getInstance().getSignature(), activity
							.getResources().getString(
									ResourceIds.dialog_operationko));
				}
				else{		
					showErrorDialog(activity.getResources()
							.getString(ResourceIds.error_title), activity
							.getResources().getString(
									ResourceIds.dialog_operationko));
				}
				
			} else if (result.hasFlag(64)) {
				// Flag 64 is checked only when the result is neither success nor warning. For
				// example, a warning that also carries flag 64 shows the ticket or operation-ko
				// dialog instead.
				showErrorDialog(activity.getResources().getString(ResourceIds.error_title),
						activity.getResources().getString(ResourceIds.error_noticket));
			}

			// La periferica non è configurata
			else if (result.hasFlag(128)) {
				// Flag 128 gets a dialog built here rather than through showErrorDialog, because
				// its OK button must open AdvancedActivity through ChargeoffAdvancedListener.
				final AlertDialog alertDialog = new AlertDialog.Builder(activity)
						.create();
				alertDialog.setTitle(activity.getResources().getString(
						ResourceIds.error_title));
				alertDialog.setMessage(activity.getResources().getString(
						ResourceIds.error_noconfigured));
				alertDialog.setButton("OK", new ChargeoffAdvancedListener(this));
				alertDialog.show();
			} else if (result.hasFlag(4096)
					|| result.hasFlag(256)) {
				// The message depends on the session device string. A device other than BLUETOOTH,
				// AUDIO or USB shows no dialog at all.
				if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
					showErrorDialog(
							activity.getString(ResourceIds.error_title),
							activity.getString(ResourceIds.error_bluetooth_deviceoff));
				else if (SessionManager.getInstance().getDevice().equals("AUDIO"))
					showErrorDialog(
							activity.getString(ResourceIds.error_title),
							activity.getString(ResourceIds.error_audio_deviceoff));
				else if (SessionManager.getInstance().getDevice().equals("USB"))
					showErrorDialog(
							activity.getString(ResourceIds.error_title),
							activity.getString(ResourceIds.error_usb_deviceoff));
			}

			// Errore generico
			else {
				// Any result that matched none of the branches above ends in the generic
				// communication error.
				showErrorDialog(
						activity.getString(ResourceIds.error_title),
						activity.getResources().getString(
								ResourceIds.error_communication));
			}
		}
	} // End handleResult()
	
	private void openKeyActivity() {
		Intent i = new Intent(activity, KeyActivity.class);
		// NEW_TASK together with CLEAR_TASK removes the existing task's activities, so KeyActivity
		// becomes the root and Back cannot return to this screen.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// 202: receipt page
		i.putExtra("FRAGMENT_STATE", 202);
		activity.startActivity(i);
	}

	/**
	 * The bytes are turned into text with the Bluetooth formatter or
	 * PaymentTerminal.parseToString, depending on the device. If that throws, the trace is printed
	 * and the text stays empty. The title argument is shown as the dialog message, and OK runs
	 * onSuccess via ChargeoffRetryListener.
	 */
	public void showTicketDialog(byte[] data, String title) {
		String ticket = "";
		try {
			if (SessionManager.getInstance().getDevice().equals("BLUETOOTH"))
				ticket = BluetoothTicketFormatter.formatTicket(data);
			else
				ticket = PaymentTerminal.parseToString(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		View inf = View.inflate(activity, LayoutIds.dialog_ticket_smartphone,
				null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(inf);
		builder.setMessage(title);
		builder.setPositiveButton("OK", new ChargeoffRetryListener(this));
		AlertDialog dialog = builder.show();
		// Set after show so Back or an outside tap cannot close the dialog; only OK or the print
		// button closes it.
		dialog.setCancelable(false);
		TextView tvTicket = (TextView) inf.findViewById(WidgetIds.tvDialog);
		ScrollView sv = (ScrollView) inf.findViewById(WidgetIds.scrollView);
		// A null or blank ticket hides the scroll area, leaving only the message and buttons;
		// otherwise the formatted text is shown.
		if ( ticket == null || ticket.trim().isEmpty() || ticket.length()==0 ){
			sv.setVisibility(View.GONE);
		}else {
			tvTicket.setText(ticket);
		}
		// The print button is looked up on the shown dialog and gets the raw bytes, not the
		// formatted text.
		Button btnPrint = (Button) dialog.findViewById(WidgetIds.btnPrint);
		btnPrint.setOnClickListener(new ChargeoffPrintListener(this, data, dialog));
	}

	/**
	 * Generic error dialog whose OK listener does nothing, so clicking only closes it.
	 */
	public void showErrorDialog(String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
				.create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new ChargeoffOkListener(this));
		alertDialog.show();
	}
}
