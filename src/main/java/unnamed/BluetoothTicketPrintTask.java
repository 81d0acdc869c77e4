package unnamed;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Sends ticket bytes to a Bluetooth printer off the UI thread while the printer overlay is shown.
 */
public class BluetoothTicketPrintTask extends AsyncTask<Void, Void, Boolean> {

	// Field declarations
    Context context;
	public byte[] data;
    public String printerType = null;

	// Methods
	@Override
	protected Boolean doInBackground(Void... params) {
		return printInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean issued) {
		onPrintDone(issued);
	}

	// Constructors

        public BluetoothTicketPrintTask(Context context, byte[] data, String printerType) {
        this.context = context;
        // The bytes are cloned, so later changes to the caller's array do not reach the print.
        if (data != null)
            this.data = data.clone();
        this.printerType = printerType;
    }

	// Methods
	protected Boolean printInBackground(Void... params) {
		BluetoothSendTask sender = new BluetoothSendTask();

		// Verifica se il ticket e' nullo
		if (data != null && data.length != 0) {
			try {
                // "PAX" picks the Bluetooth formatter. A null printerType throws, which is caught
                // and returns false.
                if(printerType.equals("PAX")) {
                    sender.data = BluetoothTicketFormatter.toPrintData(data);
                } else
                    sender.data = PaymentTerminal.parseToList(data);


				sender.start();
				// join() blocks this background thread until the send thread ends.
				sender.join();

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			// Ritorna il risultato
			return !sender.sendFailed;
		}

		// lo scontrino non c'è
		return false;
	}

	@Override
	protected void onPreExecute() {
		// Apro l'overlay
		ProgressDialogs.show(context,
				context.getString(ResourceIds.overlay_printer));
	}

	/**
	 * The Boolean is not used; this only hides the overlay.
	 */
	protected void onPrintDone(Boolean result) {
		// Chiudo l'overlay
		ProgressDialogs.dismiss();
	}
}
