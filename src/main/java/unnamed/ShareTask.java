/*
 * Sends a ticket share in the background and reports the outcome in a dialog. The caller sets
 * recipient and message before calling execute. runShare copies them into a ShareTicketTask,
 * starts it and waits for it. onPostExecute then shows a success or failure message.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dravitro.smartphone.gui.ShareActivity;

public class ShareTask extends AsyncTask<Void, Void, Boolean>
{
    final ShareActivity activity;
    public String recipient = null;
    public String message = null;

    public ShareTask(final ShareActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return runShare(params);
    }

    protected Boolean runShare(Void... voids)
    {
        ShareTicketTask shareTicket = new ShareTicketTask();
        // Mapping: recipient becomes senderName and message becomes friendMail.
        shareTicket.senderName = recipient;
        shareTicket.friendMail = message;
        shareTicket.start();
        try
        {
            // Waits on the background thread so that success has its final value.
            shareTicket.join();
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
            // An interrupted wait counts as a failure.
            return false;
        }
        return shareTicket.success;
    }

    @Override
    protected void onPostExecute(Boolean b)
    {
        showShareResult(b);
    }

    protected void showShareResult(Boolean success)
    {
        // Shows no dialog if the activity is closing.
        if (!activity.isFinishing())
        {
            String resultMsg = success ? activity.getString(StringResourceIds.share_dialog_ok) : activity.getString(StringResourceIds.share_dialog_ko);
            if (!activity.isFinishing())
            {
                final AlertDialog.Builder alertBox = new AlertDialog.Builder(activity);
                AlertDialog alert = alertBox.create();
                alert.setTitle(activity.getString(StringResourceIds.share_dialog_title));
                alert.setMessage(resultMsg);
                alert.setButton("OK", new ShareResultDialogListener(this));
                alert.show();
            }
        }
    }
}
