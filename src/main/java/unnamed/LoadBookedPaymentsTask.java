/*
 * Loads the booked payments off the UI thread and fills the BookedActivity list. The background
 * step stores the fetched list in the payments field and returns whether that list is non-null.
 * The UI step reads the same field: it copies a non-empty list into activity.bookings and notifies
 * the adapter, shows the empty view for an empty list, or shows a network-error alert when the
 * fetch returned null.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.dravitro.smartphone.gui.BookedActivity;

import java.util.List;

public class LoadBookedPaymentsTask extends AsyncTask {

	final BookedActivity activity;

	List payments;

	public LoadBookedPaymentsTask(BookedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadPayments((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Boolean) result);
	}

	protected Boolean loadPayments(Void... params) {

		payments = ProductListLoader.fetchList();
		if (payments != null)
			return true;

		return false;
	}

	@Override
	protected void onPreExecute() {
		ProgressDialogs.show(activity, activity.getResources().getString(
				StringResourceIds.overlay_getbookedpayments));
	}

	protected void showResult(Boolean result) {

		if (!this.activity.isFinishing()) {
			ProgressDialogs.dismiss();
			if (result) {

				// An empty list still counts as success and is shown as the empty view.
				if (payments != null && !payments.isEmpty()) {
					this.activity.listView.setVisibility(View.VISIBLE);
					this.activity.emptyView.setVisibility(View.GONE);
                    // Clearing before addAll replaces the old bookings on a reload instead of
                    // appending duplicates.
                    this.activity.bookings.clear();

					this.activity.bookings.addAll(payments);
					this.activity.adapter.notifyDataSetChanged();

				} else {

					this.activity.listView.setVisibility(View.GONE);
					this.activity.emptyView.setVisibility(View.VISIBLE);
				}

			} else {
				AlertDialog alert = new AlertDialog.Builder(this.activity)
						.create();
				alert.setTitle(this.activity
						.getString(StringResourceIds.key_errortitle));
				alert.setMessage(this.activity
						.getString(StringResourceIds.error_network));
				alert.setButton("OK", new BookedErrorDialogListener(this));
				alert.show();
			}
		}
	}
}
