package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads today's payments off the UI thread, then fills the fragment's list on the UI thread.
 */
class TodayOperationsLoadTask extends AsyncTask<Void, Void, Void> {
	
	final TodayOperationsFragment fragment;
	/**
	 * Stays null if the fetch failed, and onPostExecute then shows the no-results view.
	 */
	List payments = null;
	
	TodayOperationsLoadTask(TodayOperationsFragment fragment) {
        this.fragment = fragment;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showLoading();
	}

	@Override
    protected Void doInBackground(Void... nothing) {
        fetchOperations();
        return null;
    }

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		if (this.payments == null || this.payments.size() == 0) {
            //Mostrar vista sin pagos
			fragment.progressBar.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.GONE);
			fragment.noResultsLayout.setVisibility(View.VISIBLE);
        } else {
			// Copies into the fragment's list in place because the adapter holds that same list.
			// Skipped when the fragment is no longer added.
			if (fragment.isAdded()) {
				fragment.payments.clear();
				fragment.payments.addAll(this.payments);
				fragment.adapter.notifyDataSetChanged();
				
				fragment.progressBar.setVisibility(View.GONE);
				fragment.noResultsLayout.setVisibility(View.GONE);
				fragment.listView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Runs on the background thread. join() blocks until PaymentListTask ends. The loader is
	 * stored on the fragment so that mapPaymentTypes can read its payments.
	 */
	private void fetchOperations() {
		try {
            fragment.loader = new PaymentListTask();
            fragment.loader.token = SessionManager.getInstance().getToken();
            fragment.loader.startTimestamp = fragment.fromDate;
            fragment.loader.endTimestamp =  fragment.toDate;

            fragment.loader.start();

            try {
                // If interrupted, the trace is printed and the result check below still runs.
                fragment.loader.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Only a fetch that reached its last page is mapped; otherwise payments stays null.
            if (fragment.loader.lastPageReceived) {
                mapPaymentTypes();
            } else {
                if (fragment.isAdded()) {
                    showFailureToast();
                }
            }
        } catch (NullPointerException e) {
            if (fragment.isAdded()) {
                showFailureToast();
            }
		}
	}

	// Runs on a background thread, so the toast is posted to the UI thread
	private void showFailureToast() {
		// The string is read here on the background thread; only the toast is posted to the UI
		// thread.
		final String message = fragment.getString(ResourceIds.report_operation_failed);
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Builds a new list in the same order. Type codes "1" to "10" get a localized description and
	 * an icon on the same Payment objects. Other codes, and every item when the fragment is
	 * detached, are added unchanged.
	 */
	private void mapPaymentTypes() {
        List aux = fragment.loader.payments;
		payments = new ArrayList();
		
		//Traducir texto
		for (int i = 0; i < aux.size(); i++) {
            Payment p = (Payment) aux.get(i);
            Payment usedP = new Payment();

			if(fragment.isAdded()) {
                switch (p.paymentType) {
                    case "1":
                        p.description = fragment.getResources().getString(ResourceIds.payment_manual);
                        p.batchNumber = DrawableResources2.type_manual;
                        usedP = p;
                        break;
                    case "2":
                        p.description = fragment.getResources().getString(ResourceIds.payment_carta_chip_pin);
                        p.batchNumber = DrawableResources2.ic_action_credit_card;
                        usedP = p;
                        break;
                    case "3":
                        p.description = fragment.getResources().getString(ResourceIds.payment_carta_chip_sign);
                        p.batchNumber = DrawableResources2.ic_action_credit_card;
                        usedP = p;
                        break;
                    case "4":
                        p.description = fragment.getResources().getString(ResourceIds.payment_cash);
                        p.batchNumber = DrawableResources2.ic_action_cash;
                        usedP = p;
                        break;
                    case "5":
                        p.description = fragment.getResources().getString(ResourceIds.payment_check);
                        p.batchNumber = DrawableResources2.type_check;
                        usedP = p;
                        break;
                    case "6":
                        p.description = fragment.getResources().getString(ResourceIds.payment_voucher);
                        p.batchNumber = DrawableResources2.type_voucher;
                        usedP = p;
                        break;
                    case "7":
                        p.description = fragment.getResources().getString(ResourceIds.payment_other);
                        p.batchNumber = DrawableResources2.type_other;
                        usedP = p;
                        break;
                    case "8":
                        p.description = fragment.getResources().getString(ResourceIds.payment_mag_stripe_pin);
                        p.batchNumber = DrawableResources2.ic_action_credit_card;
                        usedP = p;
                        break;
                    case "9":
                        p.description = fragment.getResources().getString(ResourceIds.payment_mag_stripe_sign);
                        p.batchNumber = DrawableResources2.ic_action_credit_card;
                        usedP = p;
                        break;
                    case "10":
                        p.description = fragment.getResources().getString(ResourceIds.payment_contactless);
                        p.batchNumber = DrawableResources2.ic_action_credit_card;
                        usedP = p;
                        break;
                    default:
                        usedP = p;
                        break;
                }
            }

            payments.add(usedP);
		}
	}
}
