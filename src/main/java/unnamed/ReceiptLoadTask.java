package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dravitro.smartphone.gui.IntegrationActivity;
import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Questo task esegue in background l'operazione sullo scontrino e ne gestisce l'esito.
 * 
 * @param Context
 *            A Context object, usually representing the caller activity.
 * @example
 * 
 *          <pre>
 * {
 * 	&#064;code
 * 			ReceiptLoadTask receiptTask = new ReceiptLoadTask(this);
 * 			receiptTask.receiptRequest = requestReceipt;
 * 			receiptTask.execute();
 * </pre>
 * 
 */
public class ReceiptLoadTask extends AsyncTask<Void, Void, TaskResult> {

	// Field declarations
    Context context;
	/**
	 * Must be set before execute(). It is handed to ExtractWorker in the background.
	 */
	public Receipt receiptRequest;

	// Inherited methods
	@Override
	protected TaskResult doInBackground(Void... params) {
		return loadReceipt(params);
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		handleResult(result);
	}

	// Constructors
	public ReceiptLoadTask(Context context) {
		super();
		this.context = context;
	}

	// Methods
	protected TaskResult loadReceipt(Void... params) {
		// The save runs on its own thread and this one waits for it. The task's result is that
		// thread's errorLog.
		ExtractWorker saveTask = new ExtractWorker(receiptRequest);
		saveTask.start();
		try {
			saveTask.join();
		} catch (InterruptedException e) {
			// If interrupted, the current errorLog is returned without waiting for the save to
			// end.
			e.printStackTrace();
			return saveTask.errorLog;
		}
		return saveTask.errorLog;
	}

	@Override
	protected void onPreExecute() {
		// Apro l'overlay
		ProgressDialogs.show(context,
				context.getString(ResourceIds.overlay_receiptloading));
	}

	protected void handleResult(TaskResult result) {
		if (!((Activity) context).isFinishing()) {
			// Chiudo l'overlay
			ProgressDialogs.dismiss();

			if (result.isSuccess()) {
				// When online, context must be an IntegrationActivity, which finishes with result
				// 0. Otherwise it must be a KeyActivity, which returns to the main page.
				if (AppState.online) {
					((IntegrationActivity) context)
							.setResult(0);
					((IntegrationActivity) context).finish();
				} else {
					((KeyActivity) context)
							.setResult(0);
					((KeyActivity) context)
							.showPage(KeyScreen.MAIN);
				}
			} else {
				// Mostro un errore all'utente
				AlertDialog alertDialog = new AlertDialog.Builder(context)
						.create();
				// Every non-success result gets the same generic error text.
				alertDialog.setTitle(context.getResources().getString(
						ResourceIds.error_title));
				alertDialog.setMessage(context.getResources().getString(
						ResourceIds.error_generic));
				alertDialog.setButton(
						"OK",
						new ReceiptErrorOkListener(this));
				alertDialog.show();
			}
		}
	}

}
