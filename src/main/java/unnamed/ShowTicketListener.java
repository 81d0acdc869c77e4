/*
 * Switches the receipt dialog from the send form to the ticket view: hides the negative button and
 * both icons, turns the positive button into a back button handled by BackToTicketListener, fills
 * in the ticket text and shows the ticket panel. The fields keep the dialog's widgets so that
 * BackToTicketListener can restore the form.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

class ShowTicketListener implements View.OnClickListener
{
	final PaymentDialogRunnable owner;
	final Button button;
	final View view;
	final ImageView ticketIcon;
	final ImageView printerIcon;
	final CheckBox box;
	final EditText emailInput;
	final EditText phoneInput;

	ShowTicketListener(PaymentDialogRunnable paymentDialogRunnable, Button button, View view, ImageView ticketIcon, ImageView printerIcon, CheckBox acceptCheckBox, EditText emailInput, EditText phoneInput)
	{
		owner = paymentDialogRunnable;
		this.button = button;
		this.view = view;
		this.ticketIcon = ticketIcon;
		this.printerIcon = printerIcon;
		box = acceptCheckBox;
		this.emailInput = emailInput;
		this.phoneInput = phoneInput;
	}
	
	@Override
	public void onClick(View view)
	{
		HomeActivity.popupDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
		// Enabled without conditions, so going back never depends on the contact fields.
		button.setEnabled(true);
		button.setText(HomeActivity.currentActivity.getResources().getString(ResourceIds.library_dialog_button_back));
		button.setOnClickListener(new BackToTicketListener(this));
		ticketIcon.setVisibility(View.GONE);
		printerIcon.setVisibility(View.GONE);
		populateTicket();
		// this.view is the dialog layout, not the clicked icon passed to onClick.
		this.view.findViewById(ViewIds.rlTicket).setVisibility(View.VISIBLE);
	}

	private void populateTicket()
	{
		try
		{
			((TextView) this.view.findViewById(ViewIds.tvTicket)).setText(HomeActivity.getEmail());		
			// The ticket text uses a monospace font from assets; a failure here is only logged.
			Typeface tf = Typeface.createFromAsset(HomeActivity.currentActivity.getAssets(), "fonts/courier_new.ttf");
			((TextView) this.view.findViewById(ViewIds.tvTicket)).setTypeface(tf);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
