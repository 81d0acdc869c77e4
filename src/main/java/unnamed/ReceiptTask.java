/*
 * Fetches a receipt off the UI thread by running an ExtractWorker on request and waiting for it,
 * while a loading overlay is shown. The worker's errorLog is returned as the result. onPostExecute
 * only closes the overlay and does not look at that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

public class ReceiptTask extends AsyncTask<Void, Void, TaskResult> {
  Context context;
  /**
   * Must be set before execute, since doInBackground hands it to ExtractWorker.
   */
  public Receipt request;

  public ReceiptTask(Context context) {
    this.context = context;

  }

  @Override
  protected TaskResult doInBackground(Void... params) {
    ExtractWorker task = new ExtractWorker(request);
    task.start();
    try {
      // Blocks the background thread until the worker ends. If the wait is interrupted, errorLog
      // is returned as it stands, which may be before the worker has set it.
      task.join();
    } catch (InterruptedException e) {
      e.printStackTrace();
      return task.errorLog;
    }
    return task.errorLog;
  }

  @Override
  protected void onPreExecute() {
    ProgressDialogs.show(context, context.getString(ResourceIds.overlay_receiptloading));
  }

  protected void onPostExecute(TaskResult errorLog) {
    // The context must be an Activity; the overlay is left in place when that activity is
    // finishing.
    if (!((Activity) context).isFinishing()) {
      ProgressDialogs.dismiss();
    }
  }
}
