/*
 * Loads booked payments off the UI thread into the owning BookedFragment's list. onPreExecute
 * shows a progress overlay, and doInBackground stores ProductListLoader.fetchList() in results.
 * onPostExecute, which AsyncTask runs on the UI thread after the background step, then either
 * refills fragment.adapter or shows a network error dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.Iterator;
import java.util.List;

public class BookedPaymentsLoader extends AsyncTask<Void, Void, Boolean>
{

    final BookedFragment fragment;
    List results;

    public BookedPaymentsLoader(BookedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        results = ProductListLoader.fetchList();
        // Only a null list counts as failure; an empty list succeeds and leaves the adapter
        // cleared.
        return results != null;
    }

    @Override
    protected void onPreExecute()
    {
        ProgressDialogs.show(fragment.getActivity(), fragment.getActivity().getResources().getString(StringResourceIds.overlay_getbookedpayments));
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        // getActivity() is null here once the fragment is detached. Then, or when the activity is
        // finishing, the overlay is not hidden and the results are not shown.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            ProgressDialogs.dismiss();
            if (success) {
                fragment.adapter.clear();
                PaymentRecord p;
                // Each element is cast to PaymentRecord before the loop's update clause adds it,
                // so elements are added in list order; an element of any other type throws
                // ClassCastException.
                for(Iterator iterator = results.iterator(); iterator.hasNext(); fragment.adapter.add(p))
                    p = (PaymentRecord)iterator.next();

                fragment.adapter.notifyDataSetChanged();
            } else {
                AlertDialog alert_process_error = (new AlertDialog.Builder(fragment.getActivity())).create();
                alert_process_error.setTitle(fragment.getString(StringResourceIds.key_errortitle));
                alert_process_error.setMessage(fragment.getString(StringResourceIds.error_network));
                alert_process_error.setButton("OK", new LoadErrorDialogListener(this));
                alert_process_error.show();
            }
        }
    }
}
