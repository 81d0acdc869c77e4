/*
 * Shows the screen side of a card payment: an overlay before the work starts, with its text
 * following each CardPaymentPhase. On success, handleResult clears the cart, zeroes the stored
 * amount and clears KeyActivity.message. It then shows the signature or receipt page on
 * KeyActivity.currentActivity. Other outcomes set a result code on that activity and show a
 * receipt or an error dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravitro.smartphone.gui.KeyActivity;

public class PaymentResultTask extends CardPaymentTask {
	// Field declarations
    SharedPreferences.Editor editor;
	public Context context;
	SharedPreferences preferences;
	// Methods
	@Override
	protected void onPostExecute(Object result) {
		handleResult((TaskResult) result);
	} // End onPostExecute()

	@Override
	protected void onProgressUpdate(Object[] phases) {
		handleProgress((CardPaymentPhase[]) phases);
	}

	// Constructors
	public PaymentResultTask(Context context) {
		super();
		this.context = context;
		// Default shared preferences from the application context; they receive the zeroed amount
		// after a successful payment.
		preferences = PreferenceManager
				.getDefaultSharedPreferences(this.context.getApplicationContext());
	}

	@Override
	protected void onPreExecute() {
		// Apertura progress overlay di avvio pagamento
		ProgressDialogs.show(context,
				context.getString(ResourceIds.overlay_paymentloading));
	}// End onPreExecute()

	@Override
	protected void handleProgress(CardPaymentPhase... phases) {
		// Only phases[0] is read; any phase other than the three listed closes the overlay.
		if (phases[0].equals(CardPaymentPhase.PAYMENT)) {
			ProgressDialogs.show(context,
					context.getString(ResourceIds.overlay_paymentloading));
		} else if (phases[0].equals(CardPaymentPhase.TICKET)) {
			// Apertura overlay di caricamento dei dati dello scontrino
			ProgressDialogs.show(context,
					context.getString(ResourceIds.overlay_ticketloading));

		} else if (phases[0].equals(CardPaymentPhase.STATE)) {
			// Apertura overlay di caricamento dei dati di stato
			ProgressDialogs.show(context, context.getString(ResourceIds.overlay_state));
		} else {
			ProgressDialogs.dismiss();
		}
	}

	SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit,
			final String key, final double value) {
		// Preferences have no double type, so the value is stored as its raw IEEE 754 bits in a
		// long. Readers must apply Double.longBitsToDouble to getLong; for example, 0.0 is stored
		// as 0L.
		return edit.putLong(key, Double.doubleToRawLongBits(value));
	}

	@Override
	protected void handleResult(TaskResult result) {
		if (!((Activity) context).isFinishing()) {
			// Nascondo l'overlay del pagamento
			ProgressDialogs.dismiss();

			// Trasmissione ok ricezione ok
			if (result.isSuccess() && paymentWorker.payment != null
					&& SessionManager.getInstance().getLastTransaction() != null) {
				// Success requires a non-null worker payment and last transaction. Only then are
				// the cart, stored amount and pending message reset; apply writes the preference
				// asynchronously.
				CartManager.getInstance().getLayout().clear();
				editor = preferences.edit();
				putDouble(this.editor, "amount", 0.0);
				editor.apply();
				KeyActivity.message = null;
				
				// CHIP_SIGN, MAGNETIC_SIGN and CONTACTLESS_SIGN open the signature page, and every
				// other type opens the receipt page.
				if (!(paymentWorker.payment.getPaymentType() == PaymentType.CHIP_SIGN
						|| paymentWorker.payment.getPaymentType() == PaymentType.MAGNETIC_SIGN
						|| paymentWorker.payment.getPaymentType() == PaymentType.CONTACTLESS_SIGN
						))
					((KeyActivity) KeyActivity.currentActivity)
							.showPage(KeyScreen.RECEIPT);
				else
					((KeyActivity) KeyActivity.currentActivity)
							.showPage(KeyScreen.SIGNATURE);

			}

			else if (result.isWarning()) {
				// Every warning sets result 1. Flag 16386 then shows the aborted message;
				// otherwise a non-empty ticket opens the receipt and an empty one shows the
				// failure dialog.
				KeyActivity.currentActivity.setResult(1);

				if (result.hasFlag(16386)) {
					showErrorDialog(context
							.getString(ResourceIds.dialog_operation_aborted));
				} else {
					// paymentWorker.payment must be non-null here. A non-empty ticket is shown
					// as a receipt instead of an error.
					if (paymentWorker.payment.getTicketBytes() != null
							&& paymentWorker.payment.getTicketBytes().length != 0) {

						((KeyActivity) KeyActivity.currentActivity)
								.showReceipt(paymentWorker.payment);

					} else {
						showErrorDialog(context
								.getString(ResourceIds.dialog_operationko));
					}
				}
			} else if (result.hasFlag(64)) {
				// Flag 64 opens an error dialog with the no-ticket message.
				showErrorDialog(context
						.getString(ResourceIds.error_noticket));
			}
			// Errore di comunicazione
			else if (result.hasFlag(4096)
					|| result.hasFlag(256)) {
				// Flags 4096 or 256 set result 104 with the no-device message; everything else
				// falls through to result 105 with the communication error.
				KeyActivity.currentActivity
						.setResult(104);
				showErrorDialog(context.getResources().getString(
						ResourceIds.error_device_none));
			}

			// Simple Error
			else {
				// ERROR
				KeyActivity.currentActivity
						.setResult(105);
				showErrorDialog(context.getResources().getString(
						ResourceIds.error_communication));
			}
		}
	}

	/**
	 * OK goes to PaymentResultOkListener, whose onClick is empty, so clicking only closes the
	 * dialog.
	 */
	private void showErrorDialog(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(context.getString(ResourceIds.error_title));
		alertDialog.setMessage(message);
		alertDialog.setButton("OK", new PaymentResultOkListener(this));
		alertDialog.show();
	}
}
