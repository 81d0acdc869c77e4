/*
 * Loads the fragment's payments off the UI thread and shows them as date sections. On the first
 * run it creates a PaymentListTask, sets the session token and the range, starts it and waits for
 * it; later runs rebuild the items from the report already held. buildPaymentItems turns each
 * Payment into a PaymentItem, and showPayments groups consecutive items with equal dates into the
 * lists the section adapter reads.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PaymentLoadTask extends AsyncTask {
	final OperationListFragment fragment;

	/**
	 * Replaced by each buildPaymentItems call and null before the first one.
	 */
	List payments = null;
	/**
	 * A list of lists, one per run of equal dates, created lazily in showPayments.
	 */
	List groups = null;

	PaymentLoadTask(OperationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object[] voidArr) {
		return loadPayments((Void[]) voidArr);
	}

	@Override
	protected void onPostExecute(Object voidResult) {
		showPayments((Void) voidResult);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.fragment.noResultsLayout.setVisibility(View.GONE);
		this.fragment.listHelper.setVisibility(View.GONE);
		this.fragment.progressBar.setVisibility(View.VISIBLE);
	}

	protected Void loadPayments(Void... voidArr) {
		// report also acts as a loaded-once marker: null means a new PaymentListTask must be
		// created and run, and otherwise only the items are rebuilt.
		if (this.fragment.report == null) {
			this.fragment.report = new PaymentListTask();
			fetchPayments();
		} else {
			buildPaymentItems();
		}
		return null;
	}

	protected void showPayments(Void voidResult) {
		super.onPostExecute(voidResult);
		this.fragment.progressBar.setVisibility(View.GONE);
		this.fragment.refreshButton.setVisibility(View.GONE);
		int groupCount;
		// An empty list shows the no-results layout even when detached; the grouping below runs
		// only while attached.
		if (this.payments.isEmpty()) {
			this.fragment.noResultsLayout.setVisibility(View.VISIBLE);
			this.fragment.listHelper.setVisibility(View.GONE);
		} else if (this.fragment.isAdded()) {
			this.fragment.noResultsLayout.setVisibility(View.GONE);
			this.fragment.listHelper.setVisibility(View.VISIBLE);
			if (this.groups == null) {
				this.groups = new ArrayList();
			}
			// Groups consecutive payments that share the same date
			groupCount = 0;
			// Only the first date of the current group is compared, so the dates A, A, B, A give
			// three groups: [A, A], [B], [A].
			for (int i = 0; i < this.payments.size(); i++) {
				if (this.groups.isEmpty()) {
					this.groups.add(new ArrayList());
					((List) this.groups.get(groupCount)).add(this.payments.get(i));
				} else if (((PaymentItem) ((List) this.groups.get(groupCount)).get(0)).getDate().equals(((PaymentItem) this.payments.get(i)).getDate())) {
					((List) this.groups.get(groupCount)).add(this.payments.get(i));
				} else {
					// groupCount always indexes the last group added.
					groupCount++;
					this.groups.add(new ArrayList());
					((List) this.groups.get(groupCount)).add(this.payments.get(i));
				}
			}
			bindAdapter();
		}
	}

	final void fetchPayments() {
		// Any NullPointerException thrown while setting up, running or reading the report is
		// caught below and replaced by the retry button.
		try {
			this.fragment.report.token = SessionManager.getInstance().getToken();
			this.fragment.report.startTimestamp = this.fragment.startTime;
			this.fragment.report.endTimestamp = this.fragment.endTime;
			// start and then join block this background thread until the report finishes, so its
			// payments are ready for buildPaymentItems.
			this.fragment.report.start();
			try {
				this.fragment.report.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			buildPaymentItems();
		} catch (NullPointerException e2) {
			if (this.fragment.isAdded()) {
				// The retry UI has to change on the main thread, hence runOnUiThread.
				this.fragment.getActivity().runOnUiThread(new ShowRetryRunnable(this));
			}
		}
	}

	private void buildPaymentItems() {
		this.payments = new ArrayList();
		// Each Payment yields exactly one item, in report order.
		for (Payment payment : this.fragment.report.payments) {
			PaymentItem paymentItem = new PaymentItem();
			// Titles need Resources, so a detached fragment produces items with a null title and
			// icon 0; a type code outside "1" to "10" also leaves them unset.
			if (this.fragment.isAdded()) {
				switch (payment.paymentType) {
					case "1":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_manual);
						paymentItem.iconRes = DrawableResources2.type_manual;
						break;
					case "2":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_carta_chip_pin);
						paymentItem.iconRes = DrawableResources2.ic_action_credit_card;
						break;
					case "3":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_carta_chip_sign);
						paymentItem.iconRes = DrawableResources2.ic_action_credit_card;
						break;
					case "4":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_cash);
						paymentItem.iconRes = DrawableResources2.ic_action_cash;
						break;
					case "5":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_check);
						paymentItem.iconRes = DrawableResources2.type_check;
						break;
					case "6":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_voucher);
						paymentItem.iconRes = DrawableResources2.type_voucher;
						break;
					case "7":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_other);
						paymentItem.iconRes = DrawableResources2.type_other;
						break;
					case "8":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_mag_stripe_pin);
						paymentItem.iconRes = DrawableResources2.ic_action_credit_card;
						break;
					case "9":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_mag_stripe_sign);
						paymentItem.iconRes = DrawableResources2.ic_action_credit_card;
						break;
					case "10":
						paymentItem.title = this.fragment.getResources().getString(ResourceIds.payment_contactless);
						paymentItem.iconRes = DrawableResources2.ic_action_credit_card;
						break;
				}
			}
			// Seconds are converted to milliseconds before formatting, so 1700 becomes 1700000; a
			// null timestamp gives a null date.
			paymentItem.date = payment.timestamp != null ? TimeUtil.formatTimestamp(Long.parseLong(payment.timestamp) * 1000) : null;
			paymentItem.timestamp = payment.timestamp;
			// The amount text is the euro sign, a space, then the payment's own formatting.
			paymentItem.amount = "€ " + payment.getAmountFormatted();
			paymentItem.action = new EmptyRunnable(this);
			this.payments.add(paymentItem);
		}
	}

	/**
	 * Sets adapterBound so the fragment can tell that the list has been filled.
	 */
	public void bindAdapter() {
		this.fragment.listHelper.setAdapter(new OperationSectionListAdapter(this));
		this.fragment.adapterBound = true;
	}
}
