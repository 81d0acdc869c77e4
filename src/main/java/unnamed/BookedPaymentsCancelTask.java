package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Cancels one booked payment through BookPaymentCycleTask, then drops it from the shared list.
 */
class BookedPaymentsCancelTask extends AsyncTask<String, Void, String> {

    final BookedPaymentsFragment fragment;
    BookPaymentCycleTask cancelThread;
    PaymentRecord payment = null;

    public BookedPaymentsCancelTask(BookedPaymentsFragment fragment, PaymentRecord payment) {
        this.fragment = fragment;
        this.payment = payment;
    }

    @Override
    protected String doInBackground(String... params) {
        return runCancelThread(params);
    }

    protected String runCancelThread(String... params) {

        cancelThread = new BookPaymentCycleTask();
        // All fields are set before start(), so the thread sees them.
        cancelThread.token = SessionManager.getInstance().getToken();
        cancelThread.paymentId = "0";
        cancelThread.bookId = payment.getStan();
        cancelThread.paid = false;
        cancelThread.cancelled = true;
        cancelThread.start();

        try {
            // Blocks this background thread, not the UI, until the request ends. An interruption
            // is only logged, and the outcome is still read from success.
            cancelThread.join();
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }

        return "Executed";

    }


    @Override
    protected void onPostExecute(String result) {
        handleCancelResult(result);
    }

    protected void handleCancelResult(String result) {
        // The overlay is hidden on every outcome, before the list is touched.
        ProgressDialogs.dismiss();
        if (cancelThread.success) {
            // Removed by equality, not by selectedIndex. The list is then refilled in place, so
            // the adapter's list object stays the same.
            fragment.bookedPayments.remove(payment);
            fragment.filteredPayments = new ArrayList();
            fragment.filteredPayments.addAll(fragment.bookedPayments);
            fragment.bookedPayments.clear();
            fragment.bookedPayments.addAll(fragment.filteredPayments);
            fragment.adapter.notifyDataSetChanged();

            if (fragment.bookedPayments == null || fragment.bookedPayments.isEmpty()) {
                fragment.noResultsLayout.setVisibility(View.VISIBLE);
                fragment.paymentsList.setVisibility(View.GONE);
            }
            if (fragment.isAdded()) {
                // The message format receives the payment's timestamp.
                Toast.makeText(fragment.getActivity(), String.format((fragment.getResources().getString(ResourceIds.success_msg_booked_payment_canceled)), payment.getTimestamp()),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(ResourceIds.error_generic),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so the overlay covers the whole request.
        ProgressDialogs.show(fragment.getActivity(), fragment.getString(ResourceIds.overlay_cancel_booked_payment));
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }

    protected void updateProgress(Void... values) {

    }
}
