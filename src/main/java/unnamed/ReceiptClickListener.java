/*
 * Shows the receipt dialog for the last transaction. It prefers the transaction's ticket and falls
 * back to the stored signature data when there is no ticket.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class ReceiptClickListener implements View.OnClickListener {
	
	final IntegrationActivity activity;
	
	public ReceiptClickListener(IntegrationActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The ticket path needs a last transaction whose ticket is non-null and not the empty
		// string; the ticket is then shown as bytes.
		if ((SessionManager.getInstance().getLastTransaction() != null) && (SessionManager.getInstance().getLastTransaction().ticket != null) && !SessionManager.getInstance().getLastTransaction().ticket.equals("")) {
			activity.showTicketDialog(SessionManager.getInstance().getLastTransaction().getTicketBytes(), activity.getString(StringResourceIds.dialog_operationok));
		}
		else if ((SessionManager.getInstance().getSignature() != null) && (SessionManager.getInstance().getSignature() != null) && (SessionManager.getInstance().getSignature().length > 0)) {
			activity.showTicketDialog(SessionManager.getInstance().getSignature(), activity.getString(StringResourceIds.dialog_operationok));
		}
	}

}
