package unnamed;

import android.os.AsyncTask;

class LastPaymentPrintTask extends AsyncTask<String, Void, String>
{
	final AdvancedSettingsFragment fragment;

	LastPaymentPrintTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		// Any exception is swallowed and shows no alert, including one from a null model. The
		// first model also needs non-empty data; with empty data it falls through and sets
		// pendingFlag.
		try
		{
			// Print the ticket
			if (fragment.selectedItem.device.equals("PAX") && (fragment.selectedItem.getTicketBytes() != null && fragment.selectedItem.getTicketBytes().length > 0))
			{
				fragment.printer.printCentered(BluetoothTicketFormatter.format(fragment.selectedItem.getTicketBytes()));
			}
			else if (fragment.selectedItem.device.equals("JUSP"))
			{
				fragment.printer.printCentered(PaymentTerminal.parseToString(fragment.selectedItem.getTicketBytes()));
			}
			else
				fragment.pendingFlag = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPreExecute()
	{
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_connecting));
	}

	@Override
	protected void onPostExecute(String result)
	{
		onConnectDone(result);
	}

	protected void onConnectDone(String result)
	{
		ProgressDialogs.dismiss();

		// pendingFlag is set in the background and read here on the UI thread. It is cleared only
		// when the alert is actually shown.
		if (fragment.pendingFlag && fragment.isAdded())
		{
			fragment.showAlert(fragment.getResources().getString(ResourceIds.printer_not_found_title), fragment.getResources().getString(ResourceIds.printer_error_message));
			fragment.pendingFlag = false;
		}
	}
}
