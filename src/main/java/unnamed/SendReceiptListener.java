package unnamed;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

class SendReceiptListener implements DialogInterface.OnClickListener
{
	final PaymentDialogRunnable owner;
	final View view;

	SendReceiptListener(PaymentDialogRunnable paymentDialogRunnable, View view)
	{
		owner = paymentDialogRunnable;
		this.view = view;
	}
	
	@TargetApi(11)
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Sends the receipt with the current email and phone text plus HomeActivity.currentText
		// (the signature), then dismisses the dialog.
		HomeActivity.sendReceipt(((EditText) view.findViewById(ViewIds.etEmail)).getText().toString(), ((EditText) view.findViewById(ViewIds.etPhone)).getText().toString(), HomeActivity.currentText);
		dialog.dismiss();
	}
}
