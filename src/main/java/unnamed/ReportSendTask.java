/*
 * Requests the payments report for the fragment's date range and e-mail. onPreExecute shows a
 * loading dialog. doInBackground runs fetchReport, which fills a PdfPaymentListTask with the
 * session token, both timestamps as strings and the e-mail, starts it and waits for it to finish.
 * onReportDone then dismisses the dialog and shows a result alert, whose OK listener reads
 * reportThread again to decide whether to reset the form.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.Calendar;

// AsyncTask that requests the payments report for the chosen dates
// -------------------------------------------------------------------------
public class ReportSendTask extends AsyncTask<Void, Void, Boolean>
{
	final ReportFragment          fragment;
	/**
	 * reportThread is null until fetchReport runs. onReportDone and ReportDialogOkListener read it
	 * only after doInBackground has returned, so by then it is set.
	 */
	PdfPaymentListTask            reportThread = null;

	public ReportSendTask(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	protected Boolean fetchReport(Void... voids)
	{
		reportThread = new PdfPaymentListTask();
		reportThread.token = SessionManager.getInstance().getToken();
		reportThread.startTimestamp = String.valueOf(fragment.startTimestamp);
		reportThread.endTimestamp = String.valueOf(fragment.endTimestamp);
		reportThread.email = fragment.email;

		// start followed by join blocks this background thread until the request thread ends, so
		// success and errorCode are settled when read afterwards.
		reportThread.start();

		try
		{
			reportThread.join();
		}
		catch (InterruptedException e)
		{
			// If the wait is interrupted, the method goes on and returns whatever success holds at
			// that moment.
			e.printStackTrace();
		}

		return (reportThread.success);
	}

	@Override
	protected void onPreExecute()
	{
		if (fragment.isAdded())
			ProgressDialogs.show(fragment.getActivity(), fragment.getString(ResourceIds.overlay_receiptloading));
	}

	@Override
	protected Boolean doInBackground(Void... voids)
	{
		return fetchReport();
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		onReportDone(result);
	}

	protected void onReportDone(Boolean result)
	{
		ProgressDialogs.dismiss();
		// The progress dialog is dismissed first. The method then returns early when the fragment
		// is detached, because the alert needs its activity and strings.
		if (!fragment.isAdded())
			return;

		String message;

		// reportThread.success holds the same value that fetchReport returned. Error code "142"
		// selects the empty-range message. Its dates come from the startDate and endDate
		// Calendars, with Calendar.MONTH + 1 because months are zero-based.
		if (reportThread.success)
			message = fragment.getString(ResourceIds.report_dialog_ok);
		else if (reportThread.errorCode.equals("142"))
			message = String.format(fragment.getString(ResourceIds.report_dialog_empty),
				fragment.startDate.get(Calendar.DAY_OF_MONTH) + "/" + (fragment.startDate.get(Calendar.MONTH) + 1) + "/" + fragment.startDate.get(Calendar.YEAR),
				fragment.endDate.get(Calendar.DAY_OF_MONTH) + "/" + (fragment.endDate.get(Calendar.MONTH) + 1) + "/" + fragment.endDate.get(Calendar.YEAR));
		else
			message = fragment.getString(ResourceIds.report_dialog_ko);

		// One alert serves all three outcomes. Only the message differs, and its OK listener
		// resets the form only after success.
		final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
		dialog.setTitle(fragment.getString(ResourceIds.report_dialog_title));
		dialog.setMessage(message);
		dialog.setButton(fragment.getString(ResourceIds.ok), new ReportDialogOkListener(this));
		dialog.show();
	}
}
