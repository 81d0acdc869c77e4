/*
 * Runs the printer client's sendSetupSequence on a background thread, using the IP and port held
 * in PrinterSettings, while a progress dialog with the closure message is shown. The caller is
 * either the tablet's settings fragment or a phone activity. onPostExecute hands the null result
 * to onPrinterClosed, which dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

class PrinterCloseTask extends AsyncTask<String, Void, String>
{
	final AdvancedSettingsFragment fragment;
	/** The phone's printer menu, when it runs the task in place of the tablet's fragment. */
	Activity activity;

	PrinterCloseTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	PrinterCloseTask(Activity activity)
	{
		this.fragment = null;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		final PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
		printer.sendSetupSequence();
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		onPrinterClosed(result);
	}

	@Override
	protected void onPreExecute()
	{
		// The activity constructor sets activity, so it wins when present. With the fragment
		// constructor, the dialog is shown only while the fragment is attached, because
		// getActivity and getResources need an attached fragment.
		if (activity != null)
			ProgressDialogs.show(activity, activity.getString(ResourceIds.printer_closure));
		else if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_closure));
	}

	protected void onPrinterClosed(String result)
	{
		ProgressDialogs.dismiss();
	}
}
