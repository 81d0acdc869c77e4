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
			// A ticket text, or else non-empty ticket bytes, opens the ticket; either way it shows
			// getTicketBytes().
			if ((payment.ticket != null && !payment.ticket.equals(""))
					|| (payment.getTicketBytes() != null && payment.getTicketBytes().length > 0)) {
				activity.showTicket(payment.getTicketBytes(), activity.getString(StringResourceIds.dialog_operationko));
			}
	}

}
