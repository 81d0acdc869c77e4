/*
 * Checks the licence and session off the UI thread, then turns the outcome into either an error
 * dialog or a ready payment screen. onPreExecute shows a progress dialog. doInBackground starts a
 * ValidateLicenseThread, waits for it and maps the result to a code. onPostExecute dismisses the
 * progress dialog. For 101, 102, 103 or 111 it shows an alert whose OK finishes the activity with
 * that code. For 0 it fills the header, installs a pay handler and starts a card payment or a
 * connector attach.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.ActivityIntegration;

public class SignInTask extends AsyncTask<Void, Void, Integer> {
	final ActivityIntegration integration;
	/**
	 * Holds the validation thread's result once checkSession has joined the thread, and stays null
	 * until then.
	 */
	TaskResult session = null;

	public SignInTask(ActivityIntegration integration) {
		super();

		this.integration = integration;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return checkSession();
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}
	
	protected Integer checkSession(Void... arg0) {
		ValidateLicenseThread thread = new ValidateLicenseThread(); 
		thread.start();

		try {
			// join() blocks this background thread until validation ends, and thread.result is
			// only read after that.
			thread.join();
			session = thread.result;

			// map the validation flags to result codes
			if(AppState.currentUser == null) {
				return 103;
			} else if(session.hasFlag(2)) {
				return 101;
			} else if(session.hasFlag(4)) {
				return 102;
			} else if(session.hasFlag(1024)) {
				return 111;
			}
			
			return 0;
		} catch (InterruptedException e) {
			e.printStackTrace();
			// An interrupted wait is reported with the network error code.
			return 101;
		}
	}

	@Override
	protected void onPreExecute() {
		ProgressDialogs.show(integration, integration.getString(ResourceIds.login_signin));
	}

	protected void showResult(Integer result) {
		// If the activity is already finishing, nothing is done, and that includes dismissing the
		// progress dialog.
		if(integration.isFinishing() == false) {
			ProgressDialogs.dismiss();
			// The alert is stored in integration.dialog so that the error listeners can dismiss it
			// before finishing.
			integration.dialog = new AlertDialog.Builder(integration).create();
			integration.dialog.setTitle(integration.getResources().getString(ResourceIds.error_title));
			integration.dialog.setCancelable(false);
			
			if(result == 101) {
				integration.dialog.setMessage(integration.getResources().getString(ResourceIds.error_network));
				integration.dialog.setButton(integration.getResources().getString(ResourceIds.ok), new NetworkErrorDismissListener(this));
				integration.dialog.show();
			} else if(result == 102) {
				integration.dialog.setMessage(integration.getResources().getString(ResourceIds.error_invalid_magnetlink));
				integration.dialog.setButton(integration.getResources().getString(ResourceIds.ok), new MagnetLinkErrorDismissListener(this));
				integration.dialog.show();
			} else if(result == 111) {
				integration.dialog.setMessage(integration.getResources().getString(ResourceIds.error_invalid_payment));
				integration.dialog.setButton(integration.getResources().getString(ResourceIds.ok), new PaymentErrorDismissListener(this));
				integration.dialog.show();
			} else if(result == 103) {
				// 103 shows the same message as 111 but finishes with its own result code.
				integration.dialog.setMessage(integration.getResources().getString(ResourceIds.error_invalid_payment));
				integration.dialog.setButton(integration.getResources().getString(ResourceIds.ok), new InvalidPaymentDismissListener(this));
				integration.dialog.show();
			} else {
				SessionManager.getInstance().setLastReceipt(AppState.currentUser);
	
				integration.usernameView.setText(AppConfig.getInstance().getSubtitle());
				integration.descriptionView.setText(AppState.currentUser.getTimestamp());
	
				// A result other than "0" shows the store amount as negative and installs the
				// direct pay handler. "0" shows the user's amount and the handler that can open
				// the cash dialog.
				if (AppState.currentUser.getResult().equals("0") == false) {
					String amountText = "-" + AppState.currentStore.getAmountFormatted() + " " + integration.getResources().getString(ResourceIds.currency_euros);
					integration.amountView.setText(amountText);
					integration.payTextView.setText(integration.getResources().getString(ResourceIds.menu_charge_off));
					integration.payButton.setOnClickListener(new PayWithSelectedTypeDirectListener(this));
				} else {
					SessionManager.getInstance().setLastReceipt(AppState.currentUser);
	
					if (AppState.currentUser.getAmount() != null) {
						// %.02f gives two decimals in the default locale, so 12.5 becomes "12.50"
						// followed by the currency text.
						integration.amountView.setText(String.format("%.02f " + integration.getResources().getString(ResourceIds.currency_euros), AppState.currentUser.getAmount()));
					}
	
					integration.payTextView.setText(integration.getResources().getString(ResourceIds.pay_text));
					integration.payButton.setOnClickListener(new PayWithSelectedTypeListener(this));
				}
	
				// When online with a cancellable user, a card payment starts right away. Otherwise
				// the connector is asked to attach, but only if it is not open yet.
				if (AppState.online && AppState.currentUser.getCancellable()) {
					integration.startCardPayment();
				} else {
					if(!ConnectorIntent.isOpened()) {
						ConnectorIntent.getInstance().requestAttach();
					}
				}
			}
		}
	}
}
