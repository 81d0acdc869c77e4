/*
 * Passes the command strings given at construction to the printer client's printSixLines on a
 * background thread, at the saved IP and port. A progress dialog with the closure message is shown
 * meanwhile, for either the tablet's fragment or a phone activity. onPostExecute forwards to
 * onSendDone, which dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

class PrinterSendTask extends AsyncTask<String, Void, String>
{
	final AdvancedSettingsFragment fragment;
	/**
	 * This is the caller's array reference, not a copy. Whatever it holds when doInBackground runs
	 * is what gets sent.
	 */
	String[]                       commands;
	/** The phone's printer menu, when it runs the task in place of the tablet's fragment. */
	Activity                       activity;

	public PrinterSendTask(AdvancedSettingsFragment fragment, String[] commands)
	{
		this.fragment = fragment;
		this.commands = commands;
	}

	public PrinterSendTask(Activity activity, String[] commands)
	{
		this.fragment = null;
		this.activity = activity;
		this.commands = commands;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		final PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
		printer.printSixLines(this.commands);
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		onSendDone(result);
	}

	@Override
	protected void onPreExecute()
	{
		// activity is set only by the activity constructor. In the fragment case the dialog needs
		// an attached fragment and is skipped otherwise.
		if (activity != null)
			ProgressDialogs.show(activity, activity.getString(ResourceIds.printer_closure));
		else if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_closure));
	}

	protected void onSendDone(String result)
	{
		ProgressDialogs.dismiss();
	}
}
