/*
 * Runs the printer client's sendResetCommand on a background thread, using the IP and port held in
 * PrinterSettings, while a progress dialog with the opening message is shown. The caller is either
 * the tablet's settings fragment or a phone activity. onPostExecute passes the null result to
 * onOpenDone, which dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

class PrinterOpenTask extends AsyncTask<String, Void, String>
{
	final AdvancedSettingsFragment fragment;
	/** The phone's printer menu, when it runs the task in place of the tablet's fragment. */
	Activity activity;

	PrinterOpenTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	PrinterOpenTask(Activity activity)
	{
		this.fragment = null;
		this.activity = activity;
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
		// activity is set only by the activity constructor, so it takes priority. Otherwise the
		// dialog needs an attached fragment for getActivity and getResources, and is skipped if
		// the fragment is detached.
		if (activity != null)
			ProgressDialogs.show(activity, activity.getString(ResourceIds.printer_openning));
		else if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_openning));
	}

	protected void onOpenDone(String result)
	{
		ProgressDialogs.dismiss();
	}
}
