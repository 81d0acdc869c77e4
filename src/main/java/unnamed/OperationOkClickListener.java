/*
 * Click handler for a KeyActivity view that shows a ticket for the session's last operation. A
 * last transaction with non-empty ticket text takes priority, and its ticket bytes are shown.
 * Otherwise a non-empty session signature is shown. With neither, nothing happens.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class OperationOkClickListener implements View.OnClickListener {
	final KeyActivity activity;
	
	public OperationOkClickListener(KeyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (SessionManager.getInstance().getLastTransaction() != null
				&& SessionManager.getInstance().getLastTransaction().ticket != null
				&& !SessionManager.getInstance().getLastTransaction().ticket.equals("")) {
			// payment
			activity.showTicket(SessionManager.getInstance().getLastTransaction().getTicketBytes(), activity.getString(StringResourceIds.dialog_operationok));
		} else if (SessionManager.getInstance().getSignature() != null
				&& SessionManager.getInstance().getSignature() != null
				&& SessionManager.getInstance().getSignature().length > 0) {
			activity.showTicket(SessionManager.getInstance().getSignature(), activity.getString(StringResourceIds.dialog_operationok));
		}
	}

}
