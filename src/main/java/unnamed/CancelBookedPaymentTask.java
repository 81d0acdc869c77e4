/*
 * Cancels one booked payment in the background and updates the BookedActivity's list when the
 * cancellation succeeds. onPreExecute shows a progress overlay. doInBackground builds a
 * BookPaymentCycleTask with the session token, the payment's getStan() value as book id and the
 * cancelled flag set, then runs it as a thread and waits for it. onPostExecute removes the payment
 * from the adapter, switches between the list and the empty view, and shows a toast. The
 * cancelTask field carries the worker from the background thread to the UI thread, where its
 * success flag decides the outcome.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dravitro.smartphone.gui.BookedActivity;

import java.util.ArrayList;

public class CancelBookedPaymentTask extends AsyncTask
{

    final BookedActivity activity;
    PaymentRecord payment = null;
    BookPaymentCycleTask cancelTask;

    public CancelBookedPaymentTask(BookedActivity activity, PaymentRecord payment){
        super();
        this.activity = activity;
        this.payment  = payment;

    }
    
    @Override
    protected Object doInBackground(Object[] params)
    {
        return cancelPayment((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleResult((String) result);                 
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        updateProgress((Void[]) values);
    }
    
    protected String cancelPayment(String... params){
        cancelTask = new BookPaymentCycleTask();
        cancelTask.token = SessionManager.getInstance().getToken();
        cancelTask.paymentId = "0";
        cancelTask.bookId = payment.getStan();
        cancelTask.paid = false;
        cancelTask.cancelled = true;

        // start followed by join runs the request on its own thread but blocks this background
        // thread until it ends, so success is settled before onPostExecute runs.
        cancelTask.start();
        try {
            cancelTask.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The returned string never changes; the outcome is read from cancelTask.success instead.
        return "Executed";
    }

    protected void updateProgress(Void... params) {
    }
    
    protected void handleResult(String result)
    {
        // While the activity is finishing, no UI is touched and the overlay is not dismissed here.
        if (!activity.isFinishing())
        {
            ProgressDialogs.dismiss();
            if (cancelTask != null && cancelTask.success) {

                activity.adapter.items.remove(payment);

                ArrayList<PaymentRecord> copy = new ArrayList<PaymentRecord>();
                copy.addAll(activity.adapter.items);

                activity.adapter.items.clear();
                activity.adapter.items.addAll(copy);

                activity.adapter.notifyDataSetChanged();

                if(activity.adapter.items != null && !activity.adapter.items.isEmpty()){
                    this.activity.listView.setVisibility(View.VISIBLE);
                    this.activity.emptyView.setVisibility(View.GONE);

                }else{

                    this.activity.listView.setVisibility(View.GONE);
                    this.activity.emptyView.setVisibility(View.VISIBLE);

                }

                Toast.makeText(this.activity, String.format(activity.getResources().getString(StringResourceIds.success_msg_booked_payment_canceled), payment.getTimestamp()), Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(this.activity, activity.getResources().getString(StringResourceIds.error_generic), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPreExecute()   
    {
        ProgressDialogs.show(activity,activity.getString(StringResourceIds.overlay_cancel_booked_payment));    
    }
}
