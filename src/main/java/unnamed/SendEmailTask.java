/*
 * Sends a shared ticket email off the UI thread and reports the outcome in a dialog.
 * doInBackground blocks on a ShareTicketTask until it ends and returns that task's success flag;
 * onPostExecute then shows share_dialog_ok or share_dialog_ko. The email field must be set before
 * execute, because send reads it on the worker thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

public class SendEmailTask extends AsyncTask
{
  public String token = null;
  public String email = null;
  final ShareEmailFragment fragment;

  public SendEmailTask(ShareEmailFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  protected Object doInBackground(Object[] params) {
    return send((Void[])params);
  }

  protected void onPostExecute(Object result) { showResult((Boolean)result);
  }

  protected void onPreExecute()
  {
  }

  protected Boolean send(Void[] params)
  {
    ShareTicketTask shareTicketTask = new ShareTicketTask();
    shareTicketTask.senderName = AppConfig.getInstance().getSubtitle();
    shareTicketTask.friendMail = this.email;
    shareTicketTask.start();
    try
    {
      // join waits for the helper on this background thread; an interruption counts as failure.
      shareTicketTask.join();
    }
    catch (InterruptedException ex)
    {
      ex.printStackTrace();
      return false;
    }
    return shareTicketTask.success;
  }

  protected void showResult(Boolean success)
  {
    // Skipped when the fragment is detached, because the strings and the dialog need its activity.
    if (!this.fragment.isAdded())
      return;
    String message = null;
    if (success.booleanValue())
      message = this.fragment.getString(ResourceIds.share_dialog_ok);
    else {
      message = this.fragment.getString(ResourceIds.share_dialog_ko);
    }
    if (this.fragment.isAdded())
    {
      AlertDialog alertDialog = new AlertDialog.Builder(this.fragment.getActivity()).create();
      alertDialog.setTitle(this.fragment.getString(ResourceIds.share_dialog_title));
      alertDialog.setMessage(message);
      alertDialog.setButton(this.fragment.getResources().getString(ResourceIds.ok), new EmptyOkListener(this));
      alertDialog.show();
    }
  }
}
