/*
 * Requests an emailed payment report for the date range chosen in the activity. The background
 * step fills a PdfPaymentListTask with the session token, the two dates and the email. It starts
 * that task and waits for it to finish. The response field is shared with
 * ReportResultDialogListener, which reads its success flag when OK is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dravitro.smartphone.gui.ReportActivity;

/**
 * Shows a progress overlay, runs PdfPaymentListTask off the UI thread, then reports the outcome in a
 * dialog.
 */
public class ReportTask extends AsyncTask<Void, Void, Boolean>
{
    final ReportActivity activity;
    /**
     * Null until the background step runs. It is set there and read later on the UI thread.
     */
    PdfPaymentListTask response = null;
    String email;

    public ReportTask(final ReportActivity activity, String email)
    {
        this.activity = activity;
        this.email = email;
    }

    @Override
    protected void onPreExecute()
    {
        String preExecuteMessage = activity.getString(StringResourceIds.overlay_receiptloading);
        ProgressDialogs.show(activity, preExecuteMessage);
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    protected Boolean runInBackground(Void... voids)
    {
        response = new PdfPaymentListTask();
        response.token = SessionManager.getInstance().getToken();
        // The epoch-second range is sent as decimal strings.
        response.startTimestamp = String.valueOf(activity.startDate);
        response.endTimestamp = String.valueOf(activity.endDate);
        response.email = email;
        response.start();
        try
        {
            // Blocks the background thread until the worker thread ends, so success has its final
            // value when it is read.
            response.join();
        }
        catch (InterruptedException ex)
        {
            // If the wait is interrupted, the result is whatever success held at that moment.
            ex.printStackTrace();
        }    
        return response.success;
    }

    @Override
    protected void onPostExecute(Boolean b)
    {
        showReportResult(b);
    }

    protected void showReportResult(Boolean success)
    {
        // Nothing is shown once the activity is finishing, and the overlay is left in place.
        if (!activity.isFinishing())
        {
            ProgressDialogs.dismiss();

            String resultMsg = response.success ? activity.getString(StringResourceIds.report_dialog_ok) : activity.getString(StringResourceIds.report_dialog_ko);
            final AlertDialog.Builder alertBox = new AlertDialog.Builder(activity);
            AlertDialog alert = alertBox.create();
            alert.setTitle(activity.getString(StringResourceIds.report_dialog_title));
            alert.setMessage(resultMsg);
            alert.setButton("OK", new ReportResultDialogListener(this));
            alert.show();
        }
    }
}
