package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public class BookedFragmentLoadTask extends AsyncTask<Void, Void, TaskResult> {

    final BookedPaymentsFragment fragment;
    GetBookedPaymentsTask loadThread;

    public BookedFragmentLoadTask(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        return runLoadThread(params);
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        handleLoadResult(result);
    }

    /**
     * Waits for GetBookedPaymentsTask on this background thread. An interruption and an
     * unsuccessful load each return a TaskResult with their own codes.
     */
    protected TaskResult runLoadThread(Void... params) {
        loadThread = new GetBookedPaymentsTask();
        loadThread.token = SessionManager.getInstance().getToken();
        loadThread.start();
        try {
            loadThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return new TaskResult(32, 2);
        }

        if (!loadThread.success) {
            return new TaskResult(32, 4);
        }

        return new TaskResult();
    }

    @Override
    protected void onPreExecute() {
        // The list stays hidden until a successful load shows it, so a failed load leaves it
        // hidden.
        fragment.paymentsList.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    protected void handleLoadResult(TaskResult result) {

        // Created once, then cleared and refilled, so an adapter already built on this list sees
        // the new rows.
        if (fragment.bookedPayments == null) {
            fragment.bookedPayments = new ArrayList();
        }
        else {
            fragment.bookedPayments.clear();
        }

        // Copied before the result is checked, so rows from loadThread are added even when the
        // load failed.
        fragment.bookedPayments.addAll(loadThread.bookedPayments);
        fragment.progressBar.setVisibility(View.GONE);

        if (result.isSuccess()) {
            fragment.showPaymentList(fragment.bookedPayments);
        }
        else {
            if (fragment.isAdded()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(ResourceIds.error_generic),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
