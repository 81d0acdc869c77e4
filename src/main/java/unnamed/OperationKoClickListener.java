package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class OperationKoClickListener implements View.OnClickListener {
	final KeyActivity activity;
	/**
	 * The payment is fixed at construction, unlike the OK listener, which reads the session on
	 * every click.
	 */
	final Payment payment;
	
	public OperationKoClickListener(KeyActivity activity, Payment payment) {
		this.activity = activity;
		this.payment = payment;
	}

	@Override
	public void onClick(View v) {
			// The ticket text decides which branch runs, but both branches show getTicketBytes().
			// The second branch runs only when those bytes are non-empty.
			if (payment.ticket != null
					&& !payment.ticket.equals("")) {
				// payment
				activity.showTicket(payment.getTicketBytes(), activity.getString(StringResourceIds.dialog_operationko));
			} else if (payment.getTicketBytes() != null
					&& payment.getTicketBytes() != null
					&& payment.getTicketBytes().length > 0) {
				activity.showTicket(payment.getTicketBytes(), activity.getString(StringResourceIds.dialog_operationko));
			}
	}

}
