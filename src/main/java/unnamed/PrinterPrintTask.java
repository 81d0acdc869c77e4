/*
 * Runs the printer client's sendAlternateSequence on a background thread, using the saved IP and
 * port, while a progress dialog with the printing message is shown. The caller is either the
 * tablet's settings fragment or a phone activity. onPostExecute passes the null result to
 * onPrintDone, which dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

class PrinterPrintTask extends AsyncTask<String, Void, String>
{
	final AdvancedSettingsFragment fragment;
	/** The phone's printer menu, when it runs the task in place of the tablet's fragment. */
	Activity activity;

	PrinterPrintTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	PrinterPrintTask(Activity activity)
	{
		this.fragment = null;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		final PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
		printer.sendAlternateSequence();
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		onPrintDone(result);
	}

	@Override
	protected void onPreExecute()
	{
		// activity is non-null only with the activity constructor. In the fragment case the dialog
		// is shown only while the fragment is attached, since getActivity and getResources need
		// that.
		if (activity != null)
			ProgressDialogs.show(activity, activity.getString(ResourceIds.printer_printing));
		else if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_printing));
	}

	protected void onPrintDone(String result)
	{
		ProgressDialogs.dismiss();
	}
}
