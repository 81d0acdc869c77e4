package unnamed;

import android.os.AsyncTask;

/**
 * Sends the reset command to the printer at the saved address. The client is looked up on each
 * run, so address changes apply.
 */
class PrinterOpenTask extends AsyncTask<String, Void, String>
{
	final AdvancedSettingsFragment fragment;

	PrinterOpenTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		final PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
		printer.sendResetCommand();
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		onOpenDone(result);
	}

	@Override
	protected void onPreExecute()
	{
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_openning));
	}

	/**
	 * Hides the overlay even when the fragment is no longer attached.
	 */
	protected void onOpenDone(String result)
	{
		ProgressDialogs.dismiss();
	}
}
