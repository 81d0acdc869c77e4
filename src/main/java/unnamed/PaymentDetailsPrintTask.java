package unnamed;

import android.os.AsyncTask;

class PaymentDetailsPrintTask extends AsyncTask {
	final PaymentDetailsFragment fragment;

	PaymentDetailsPrintTask(PaymentDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... objArr) {
		return connectAndPrint((String[]) objArr);
	}

	@Override
	protected void onPostExecute(Object str) {
		handleResult((String) str);
	}

	/**
	 * Prints the current payment's ticket when it has bytes and its device is PAX or JUSP; other
	 * devices print nothing. Returns "ok" unless the client's failed flag is set, and null on any
	 * exception.
	 */
	protected String connectAndPrint(String... strArr) {
		String str = null;
		PrinterClient printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
		try {
			if (!(PaymentDetailsFragment.currentPayment.getTicketBytes() == null || PaymentDetailsFragment.currentPayment.getTicketBytes().length <= 0)) {
				if (PaymentDetailsFragment.currentPayment.device.equals("PAX")) {
					printer.printCentered(BluetoothTicketFormatter.formatTicket(PaymentDetailsFragment.currentPayment.getTicketBytes()));
				} else if (PaymentDetailsFragment.currentPayment.device.equals("JUSP")) {
					printer.printCentered(PaymentTerminal.parseToString(PaymentDetailsFragment.currentPayment.getTicketBytes()));
				}
			}
			// An empty or absent ticket still yields "ok" if the client has not failed.
			if (!PrinterClient.failed) {
				str = "ok";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	@Override
	protected void onPreExecute() {
		if (this.fragment.isAdded()) {
			ProgressDialogs.show(this.fragment.getActivity(), this.fragment.getResources().getString(ResourceIds.printer_connecting));
		}
	}

	protected void handleResult(String str) {
		ProgressDialogs.dismiss();
		if (str == null && this.fragment.isAdded()) {
			this.fragment.showMessage(this.fragment.getResources().getString(ResourceIds.printer_not_found_title), this.fragment.getResources().getString(ResourceIds.printer_not_found_message));
		}
	}
}
