package unnamed;

import android.os.AsyncTask;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Prints the ticket text kept by the receipt dialog on the network printer that the print button
 * stored in HomeActivity.printerClient. A null result means nothing was printed.
 */
class PrintTicketTask extends AsyncTask<String, Void, String>
{
	@Override
	protected void onPreExecute()
	{
		ProgressDialogs.show(HomeActivity.currentActivity, HomeActivity.currentActivity.getResources().getString(ResourceIds.printer_printing));
	}

	@Override
	protected String doInBackground(String... params)
	{
		String result = null;
		try
		{
			String ticket = HomeActivity.getEmail();
			if (ticket != null && ticket.length() > 0)
			{
				HomeActivity.printerClient.printCentered(ticket);
				if (!PrinterClient.failed)
					result = "ok";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result)
	{
		ProgressDialogs.dismiss();
		if (result == null)
			HomeActivity.showMessage(HomeActivity.currentActivity.getResources().getString(ResourceIds.printer_not_found_title), HomeActivity.currentActivity.getResources().getString(ResourceIds.printer_not_found_message));
	}
}
