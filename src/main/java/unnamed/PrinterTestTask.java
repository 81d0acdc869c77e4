/*
 * Prints a test receipt at the address just saved by PrinterSaveClickListener, then asks the user
 * to check it. onPreExecute shows a progress dialog if the fragment is attached. doInBackground
 * runs printTestReceipt off the UI thread. onPostExecute calls onTestDone, which dismisses the
 * progress dialog and shows an alert with an OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

// AsyncTask to test the printer
// -------------------------------------------------------------------------
class PrinterTestTask extends AsyncTask<String, Void, String>
{
	final PrinterSettingsFragment fragment;

	PrinterTestTask(PrinterSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute()
	{
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_openning));
	}

	@Override
	protected String doInBackground(String... strings)
	{
		return printTestReceipt();
	}

	protected String printTestReceipt(String... strings)
	{
		final PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
		// Nothing is printed when the client reports it is not configured. The alert still appears
		// afterwards either way.
		if (printer.isConfigured())
			printer.printCentered("JUSP\nScontrino di prova");

		// The result is always null, so onTestDone gets no outcome of the print.
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		onTestDone(result);
	}

	protected void onTestDone(String result)
	{
		// The progress dialog is dismissed even when the fragment is detached. Only the alert,
		// which needs the activity, depends on isAdded.
		ProgressDialogs.dismiss();

		if (fragment.isAdded())
		{
			// Dialog asking to check the test receipt
			final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
			dialog.setTitle(fragment.getString(ResourceIds.selectprinter_title));
			dialog.setMessage(fragment.getString(ResourceIds.selectprinter_check));
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getResources().getString(ResourceIds.ok), new DialogDismissListener(this));
			dialog.show();
		}
	}
}
