/*
 * Builds and shows the post-payment receipt dialog, keeps it in HomeActivity.popupDialog, fills in
 * the ticket text from the last transaction and attaches the listeners that control and perform
 * sending. The listeners share the dialog's widgets and the send button, and they read
 * HomeActivity statics such as popupDialog and the stored ticket text. The success flag only swaps
 * the title for the payment error text.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

public final class PaymentDialogRunnable implements Runnable
{
	final Activity activity;
	final boolean success;

	public PaymentDialogRunnable(Activity activity, final boolean success)
	{
		this.activity = activity;
		this.success = success;
	}
	
	@Override
	public void run()
	{
		// Stops before a dialog is opened over an activity that is gone or closing.
		if(activity == null || activity.isFinishing())
			return;
			
		// Inflation and the dialog use HomeActivity.currentActivity; the activity field is used
		// only by the check above.
		final View view = HomeActivity.currentActivity.getLayoutInflater().inflate(Layout.payment_dialog_step3, null);
		
		// Both buttons get null listeners. The positive button's click is replaced below on the
		// Button itself, which skips the dialog's automatic dismiss. The negative button still
		// closes the dialog.
		HomeActivity.popupDialog = new AlertDialog.Builder(HomeActivity.currentActivity, Style.PopUpDialog)
        .setView(view).setCancelable(false).setPositiveButton(ResourceIds.receipt_send, null)
        .setNegativeButton(ResourceIds.login_cancel, null).show();
			
		// Buttons and content views exist only after show(), so these lookups must stay after the
		// builder call.
		Button button = HomeActivity.popupDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		CheckBox acceptCheckBox = (CheckBox) HomeActivity.popupDialog.findViewById(ViewIds.cbAccept1);
		EditText emailInput = (EditText) HomeActivity.popupDialog.findViewById(ViewIds.etEmail);
		EditText phoneInput = (EditText) HomeActivity.popupDialog.findViewById(ViewIds.etPhone);
		ImageView ticketIcon = (ImageView) HomeActivity.popupDialog.findViewById(ViewIds.ivTicket);
		ImageView printerIcon = (ImageView) HomeActivity.popupDialog.findViewById(ViewIds.ivPrinter);
		TextView title = (TextView) HomeActivity.popupDialog.findViewById(ViewIds.tvTitle);
							
		if(!success)
			title.setText(HomeActivity.currentActivity.getString(ResourceIds.payment_error));
		
		try
		{
			// With terminal type "PAX" the ticket text comes from BluetoothTicketFormatter,
			// otherwise from PaymentTerminal.parseToString. A null terminal type leaves the stored user
			// email untouched.
			if(SessionManager.getInstance().getLastTransaction().device != null)
			{
				if(SessionManager.getInstance().getLastTransaction().device.equals("PAX"))
					HomeActivity.setEmail(BluetoothTicketFormatter.format(SessionManager.getInstance().getSignature()));
				else
					HomeActivity.setEmail(PaymentTerminal.parseToString(SessionManager.getInstance().getSignature()));
			}
			
			// The ticket and printer icons are offered only when the ticket text is not empty.
			if(HomeActivity.getEmail() != null && HomeActivity.getEmail().length() > 0)
			{
				ticketIcon.setVisibility(View.VISIBLE);
				printerIcon.setVisibility(View.VISIBLE);
				printerIcon.setOnClickListener(new ReceiptDialogPrintClickListener(this));
				ticketIcon.setOnClickListener(new ShowTicketListener(this, button, view, ticketIcon, printerIcon, acceptCheckBox, emailInput, phoneInput));
			}
			else
			{
				ticketIcon.setVisibility(View.GONE);
				printerIcon.setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
			// Any failure while building the ticket hides the ticket panel and both icons, so the
			// dialog still opens for sending contact details.
			e.printStackTrace();
			view.findViewById(ViewIds.rlTicket).setVisibility(View.INVISIBLE);
			ticketIcon.setVisibility(View.GONE);
			printerIcon.setVisibility(View.GONE);
		}

		// Send starts disabled. The checkbox and field listeners below enable it once
		// hasContact accepts the input.
		button.setEnabled(false);
		button.setOnClickListener(new OkButtonListener(this, view));
							
		TextView clearPhone = (TextView) view.findViewById(ViewIds.tvClearPhone);
		TextView clearEmail = (TextView) view.findViewById(ViewIds.tvClearEmail);
		clearPhone.setTypeface(HomeActivity.ionicons);
		clearEmail.setTypeface(HomeActivity.ionicons);
		clearEmail.setOnClickListener(new ClearEmailListener(this, view));
		clearPhone.setOnClickListener(new ClearPhoneListener(this, view));
		HomeActivity.popupDialog.setOnKeyListener(new DialogKeyListener(this, view));
		// The checkbox and both fields each get their own listener, and all of them share one
		// button, so any change checks again whether send is enabled.
		acceptCheckBox.setOnClickListener(new AcceptClickListener(this, acceptCheckBox, emailInput, phoneInput, button));
		emailInput.addTextChangedListener(new ContactFieldsWatcher(this, acceptCheckBox, emailInput, phoneInput, button));
		emailInput.setOnEditorActionListener(new EmailEditorActionListener(this, emailInput));
		phoneInput.addTextChangedListener(new ContactFieldsWatcher(this, acceptCheckBox, emailInput, phoneInput, button));
		phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(this, phoneInput));
	}
}
