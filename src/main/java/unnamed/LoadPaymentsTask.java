/*
 * Loads the payment list for ListpaymentsActivity in the background and fills the shared static
 * adapter with one row per payment. onPreExecute shows a progress overlay. doInBackground first
 * runs a RetryQueueWorker to completion, then runs a PaymentListTask with the session token and
 * the activity's time range and waits for it. onPostExecute dismisses the overlay and, unless the
 * activity is finishing, does one of three things: it shows an error toast and closes the
 * activity, shows the empty message, or maps each payment to a PaymentItem whose tap opens
 * PaymentActivity.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dravitro.smartphone.gui.ListpaymentsActivity;

public class LoadPaymentsTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Set in doInBackground and read later on the UI thread in showPayments, which treats a null
	 * payments list as a failed load.
	 */
	PaymentListTask fetchThread;
	final ListpaymentsActivity activity;
	
	public LoadPaymentsTask(ListpaymentsActivity activity, PaymentItemClickListener paymentItemClickListener) {
		this.activity = activity;
	}
	
    /**
     * Runs both worker threads in sequence and blocks on each with join, so they never overlap. An
     * interrupt while waiting for the retry worker is only logged and the fetch still runs. An
     * interrupt while waiting for the fetch returns false.
     */
    protected Boolean loadPayments(Void... params) {
    	RetryQueueWorker rqw = new RetryQueueWorker();
		rqw.start();
    	try {
			rqw.join();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
    	
		fetchThread = new PaymentListTask();
		fetchThread.token = SessionManager.getInstance().getToken();
		// The time window comes from static getters on ListpaymentsActivity, so it is whatever
		// range the activity holds when the task runs.
		fetchThread.startTimestamp = ListpaymentsActivity.getStartTimestamp();
		fetchThread.endTimestamp = ListpaymentsActivity.getEndTimestamp();
		fetchThread.start();
		try {
			fetchThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}			
		
		return true;
	}
	
	@Override
    protected Boolean doInBackground(Void... params) {
		return loadPayments(params);
	}
	
    @Override
    protected void onPreExecute() {
		ProgressDialogs.show(activity, activity.getResources().getString(StringResourceIds.overlay_listpayments));
    }
    
    @Override
    protected void onPostExecute(Boolean loadSuccessful) {
    	showPayments(loadSuccessful);
    }
    
    /**
     * Runs on the UI thread. When the activity is finishing, nothing here runs, not even the
     * overlay dismissal.
     */
    protected void showPayments(Boolean loadSuccessful) {
    	if (!activity.isFinishing()) {
        	ProgressDialogs.dismiss();
        	
        	// A false result or a null list counts as a failure: a generic error toast is shown
        	// and the activity is closed.
        	if (!loadSuccessful || fetchThread.payments == null) {
	    			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(StringResourceIds.error_generic), Toast.LENGTH_SHORT).show();
	        	
	        	activity.finish();
    		} else if (fetchThread.payments.isEmpty()) {
        		activity.emptyView.setText(activity.emptyMessage);
        		activity.emptyView.setVisibility(View.VISIBLE);
        	} else {
        		// Rows are appended to the existing static adapter list, which is not cleared
        		// here, and notifyDataSetChanged runs once per added row.
        		for (Payment payment : fetchThread.payments) {
	    			PaymentItem item = new PaymentItem();
	    			// paymentType is compared as a string. Types "2" and "3" share the card label
	    			// and icon. "5" and "6" reuse the cash icon with their own labels. Any unknown
	    			// value gets the same label and icon as "7".
	    			switch (payment.paymentType) {
					case "1":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_manual);
						item.iconRes = DrawableResources.type_manual;
						break;
					case "2":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_card);
						item.iconRes = DrawableResources.type_creditcard;
						break;
					case "3":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_card);
						item.iconRes = DrawableResources.type_creditcard;
						break;
					case "4":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_cash);
						item.iconRes = DrawableResources.type_cash;
						break;
					case "5":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_cheque);
						item.iconRes = DrawableResources.type_cash;
						break;
					case "6":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_voucher);
						item.iconRes = DrawableResources.type_cash;
						break;
					case "7":
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_other);
						item.iconRes = DrawableResources.type_other;
						break;
					case "8":
						item.title = activity.getResources().getString(StringResourceIds.payment_mag_stripe_pin);
						item.iconRes = DrawableResources.ic_action_credit_card;
						break;
					case "9":
						item.title = activity.getResources().getString(StringResourceIds.payment_mag_stripe_sign);
						item.iconRes = DrawableResources.ic_action_credit_card;
						break;
					case "10":
						item.title = activity.getResources().getString(StringResourceIds.payment_contactless);
						item.iconRes = DrawableResources.ic_action_credit_card;
						break;
					default:
						item.title = activity.getResources().getString(StringResourceIds.paymenttype_other);
						item.iconRes = DrawableResources.type_other;
						break;
					}
	    			// timestamp holds seconds as a decimal string and is scaled to milliseconds,
	    			// so "90" becomes 90000L. Without a timestamp the date stays unset, and a
	    			// non-numeric value throws NumberFormatException.
	    			if (payment.timestamp != null) {
        				item.date = TimeUtil.formatTimestamp(Long.parseLong(payment.timestamp) * 1000L);
	    			}
	    			// The amount text is the euro sign, a space, then the payment's own formatted
	    			// amount.
	    			item.amount = "\u20AC " + payment.getAmountFormatted();
	    			// Each row carries its own runnable, which PaymentItemClickListener runs on
	    			// tap to open that payment.
	    			item.action = new OpenPaymentRunnable(this, payment);
	    			ListpaymentsActivity.adapter.items.add(item);
	    			ListpaymentsActivity.adapter.notifyDataSetChanged();
	    		}
	    	}
        }
    }
}
