package unnamed;

import android.os.AsyncTask;

// AsyncTask that loads the last payment and then connects to the printer
// -------------------------------------------------------------------------
public class LastTicketPrintTask extends AsyncTask<Void, Void, TaskResult>
{
	final  AdvancedSettingsFragment fragment;
	boolean                         approved = false;

	public LastTicketPrintTask(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Blocks this background thread until the last-payment request ends. An interruption and a
	 * failed request give different failure results.
	 */
	protected TaskResult runPayment(Void... voids)
	{
		TaskResult result;
		final LastPaymentTask requestThread = new LastPaymentTask();
		requestThread.token = SessionManager.getInstance().getToken();

		requestThread.start();

		try
		{
			requestThread.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			result = new TaskResult(32, 2);
			return result;
		}

		if (!requestThread.success)
			result = new TaskResult(32, 4);
		else
		{
			// selectedItem must be set here, because LastPaymentPrintTask reads it later in the
			// chain.
			fragment.selectedItem = requestThread.lastPayment;
			// result is compared as the exact text "true". Any other value, a different case or
			// none (a payment read from the service has none), counts as not approved.
			approved = "true".equals(fragment.selectedItem.result);
			result = new TaskResult();
		}

		return result;
	}

	@Override
	protected void onPreExecute()
	{
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getString(ResourceIds.overlay_wspaymentloading));
	}

	@Override
	protected TaskResult doInBackground(Void... voids)
	{
		return runPayment();
	}

	@Override
	protected void onPostExecute(TaskResult result)
	{
		handleResult(result);
	}

	protected void handleResult(TaskResult result)
	{
		ProgressDialogs.dismiss();

		// On success the printer is looked up and LastPaymentPrinterCheckTask starts, which in turn starts
		// the print. Both error paths only show an alert.
		if (!result.isWarning() && !result.isFailed())
		{
			fragment.printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
			new LastPaymentPrinterCheckTask(fragment).execute();
		}
		else
		{
			if (fragment.isAdded())
				fragment.showAlert(fragment.getResources().getString(ResourceIds.payment_error), fragment.getResources().getString(ResourceIds.error_last_payment));
		}
	}
}
