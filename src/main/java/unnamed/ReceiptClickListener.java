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
		
		// The ticket takes priority; stored receipt bytes are shown only when the ticket is
		// missing or its text is empty.
		if ((SessionManager.getInstance().getLastTicket() != null) && (SessionManager.getInstance().getLastTicket().ticketText != null) && !SessionManager.getInstance().getLastTicket().ticketText.equals("")) {
			activity.showTicketDialog(SessionManager.getInstance().getLastTicket().getTicketBytes(), activity.getString(StringResourceIds.dialog_operationok));
		}
		else if ((SessionManager.getInstance().getReceiptBytes() != null) && (SessionManager.getInstance().getReceiptBytes() != null) && (SessionManager.getInstance().getReceiptBytes().length > 0)) {
			// Null or empty receipt bytes show nothing, so the click has no effect.
			activity.showTicketDialog(SessionManager.getInstance().getReceiptBytes(), activity.getString(StringResourceIds.dialog_operationok));
		}
	}

}
