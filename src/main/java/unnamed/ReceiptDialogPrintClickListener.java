package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dravitro.tablet.gui.HomeActivity;

class ReceiptDialogPrintClickListener implements View.OnClickListener
{
	final PaymentDialogRunnable owner;

	ReceiptDialogPrintClickListener(PaymentDialogRunnable paymentDialogRunnable)
	{
		owner = paymentDialogRunnable;
	}
	
	@Override
	public void onClick(View view)
	{
		// Printing needs a connection, otherwise a long toast reports that no printer was found.
		// printerClient gets a client for the configured host and port before the task starts.
		if(HomeActivity.isPrinterConfigured())
		{
			HomeActivity.printerClient = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
			new PrintTicketTask().execute();
		}
		else
			Toast.makeText(HomeActivity.currentActivity, 
					HomeActivity.currentActivity.getResources().getString(ResourceIds.printer_not_found_message), Toast.LENGTH_LONG).show();
	}
}
