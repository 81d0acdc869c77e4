/*
 * Runs when a payment type is chosen from the list shown in dialog for one booked payment. It
 * closes that dialog. If a card or magnetic type is picked while the connector is closed, it stops
 * with a reader-disconnected alert. Otherwise it resets the keypad amounts and the cart, maps the
 * chosen label to a PaymentType, and starts a PhoneBookedPaymentTask with it. Matching compares
 * each list entry with the localized labels, so list must hold exactly those strings.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.BookedActivity;

import java.util.ArrayList;

/**
 * Handles the payment-type choice for a booked payment. Card types need an open connector, and
 * every other choice starts PhoneBookedPaymentTask.
 */
public class PaymentTypeItemListener implements AdapterView.OnItemClickListener {

	final BookedActivity activity;
	final AlertDialog dialog;
	final PaymentRecord payment;
	final ArrayList list;

	public PaymentTypeItemListener(BookedActivity activity, AlertDialog dialog,
			ArrayList list, PaymentRecord payment) {
		this.activity = activity;
		this.dialog = dialog;
		this.list = list;
		this.payment = payment;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position,
			long id) {

		// The chooser closes first, so it is gone whether the payment goes ahead or the alert is
		// shown.
		dialog.dismiss();

		if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_card))
				|| ((String) list.get(position)).equals(activity
						.getString(StringResourceIds.paymenttype_magnetic))) {
			if (!ConnectorIntent.isOpened()) {

				AlertDialog alert = new AlertDialog.Builder(activity).create();
				alert.setTitle(activity
						.getString(StringResourceIds.key_juspreaderdisconnect));
				alert.setMessage(activity
						.getString(StringResourceIds.key_checkjusp));
				alert.setButton("OK", new PaymentDialogOkListener(this));

				alert.show();
				// Returning here leaves the amounts and the cart untouched when the connector is
				// closed.
				return;
			}
		}
		// The amounts and the cart are reset once the payment goes ahead.
		AmountKeypadFragment.amount = "0";
		ProductKeypadFragment.amountInput = "0";
		CartManager.getInstance().getLayout().clear();

		// Matches the localized label to a PaymentType. A label matching none leaves type null,
		// and PhoneBookedPaymentTask receives null.
		PaymentType type = null;
		if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_cash))) {

			type = PaymentType.CASH;

		} else if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_cheque))) {

			type = PaymentType.CHEQUE;

		} else if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_voucher))) {

			type = PaymentType.VOUCHER;

		} else if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_other))) {

			type = PaymentType.OTHER;

		} else if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_card))) {

			type = PaymentType.CHIP_PIN;

		} else if (((String) list.get(position)).equals(activity
				.getString(StringResourceIds.paymenttype_manual))) {

			type = PaymentType.MANUAL;

		}

		// The task gets the payment, the chosen type and the activity; execute is called here on
		// the UI thread, where click callbacks run.
		new PhoneBookedPaymentTask(payment, type, activity).execute(new Void[0]);
	}
}
