/*
 * Returns the receipt dialog from the ticket view to the send form: hides the ticket panel, shows
 * the ticket icon, relabels the positive button as send and hands its clicks to
 * ReceiptSendListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

class BackToTicketListener implements View.OnClickListener
{
	final ShowTicketListener owner;

	BackToTicketListener(ShowTicketListener showTicketListener)
	{
		owner = showTicketListener;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.view.findViewById(ViewIds.rlTicket).setVisibility(View.GONE);
		owner.ticketIcon.setVisibility(View.VISIBLE);
		owner.printerIcon.setVisibility(View.GONE);
		owner.button.setText(HomeActivity.currentActivity.getResources().getString(ResourceIds.receipt_send));
		
		// Send is enabled again only if hasContact still accepts the checkbox and the current
		// field texts.
		if(HomeActivity.hasContact(owner.box, owner.emailInput.getText().toString(), owner.phoneInput.getText().toString()))
			owner.button.setEnabled(true);
		else
			owner.button.setEnabled(false);
		
		owner.button.setOnClickListener(new ReceiptSendListener(this));
		HomeActivity.popupDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
	}
}
