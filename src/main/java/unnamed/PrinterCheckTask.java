/*
 * Checks in the background whether the details fragment's printer client is configured and shows a
 * connecting progress dialog while attached. If the check passes it chains a
 * PaymentDetailsPrintTask; otherwise it shows a printer error message.
 */
package unnamed;

import android.os.AsyncTask;

class PrinterCheckTask extends AsyncTask {
	final PaymentDetailsFragment fragment;

	PrinterCheckTask(PaymentDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... objArr) {
		return checkPrinter((String[]) objArr);
	}

	@Override
	protected void onPostExecute(Object bool) {
		handleResult((Boolean) bool);
	}

	protected Boolean checkPrinter(String... strArr) {
		return Boolean.valueOf(this.fragment.printer.isConfigured());
	}

	@Override
	protected void onPreExecute() {
		if (this.fragment.isAdded()) {
			ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.printer_connecting));
		}
	}

	protected void handleResult(Boolean bool) {
		// Dismissed before branching, so the progress dialog closes whether the result is true or
		// false.
		ProgressDialogs.dismiss();
		if (bool.booleanValue()) {
			new PaymentDetailsPrintTask(this.fragment).execute(new String[0]);
		} else if (this.fragment.isAdded()) {
			this.fragment.showMessage(this.fragment.getResources().getString(ResourceIds.printer_not_found_title), this.fragment.getResources().getString(ResourceIds.printer_error_message));
		}
	}
}
