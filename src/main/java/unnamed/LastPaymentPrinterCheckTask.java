package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

// AsyncTask to verify if the printer is properly configured
// -------------------------------------------------------------------------
class LastPaymentPrinterCheckTask extends AsyncTask<Void, Void, Boolean>
{
	final AdvancedSettingsFragment fragment;

	LastPaymentPrinterCheckTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * isConfigured runs off the UI thread. fragment.printer must already be set, as LastTicketPrintTask
	 * does before starting this task.
	 */
	protected Boolean checkPrinter(Void... v)
	{
		return this.fragment.printer.isConfigured();
	}

	@Override
	protected void onPreExecute()
	{
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_connecting));
	}

	@Override
	protected Boolean doInBackground(Void... voids)
	{
		return checkPrinter();
	}

	@Override
	protected void onPostExecute(Boolean r)
	{
		onCheckDone(r);
	}

	protected void onCheckDone(Boolean result)
	{
		ProgressDialogs.dismiss();

		if (result)
		{
			// The print task starts before the toast. The toast only reports that the
			// configuration check passed.
			new LastPaymentPrintTask(fragment).execute();

			if (fragment.isAdded())
				Toast.makeText(fragment.getActivity(), fragment.getResources().getString(ResourceIds.printer_success_message), Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (fragment.isAdded()) // Prevent crashes when fragment not active
				fragment.showAlert(fragment.getResources().getString(ResourceIds.printer_not_found_title), fragment.getResources().getString(ResourceIds.printer_error_message));
		}
	}
}
