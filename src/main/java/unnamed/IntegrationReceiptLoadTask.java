package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.dravitro.tablet.gui.ActivityIntegration;

public class IntegrationReceiptLoadTask extends AsyncTask {
    Context context;
    
    @Override
    protected Object doInBackground(Object[] params) {
        
        return runLoad((Void[]) params);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        
        onLoaded((TaskResult) result);
    }

    public Receipt request;
    
    public IntegrationReceiptLoadTask(Context context) {
    	this.context = context;
    }
    
    /**
     * Runs ExtractWorker on its own thread and blocks this background thread until it ends;
     * request must be set before execute. errorLog is returned even when interrupted.
     */
    protected TaskResult runLoad(Void... voids) {
    	ExtractWorker task = new ExtractWorker(request);
        task.start();
        
        try {
            task.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return task.errorLog;
        }
       
        return task.errorLog;
    }

    @Override
    protected void onPreExecute() {
        
        ProgressDialogs.show(context, context.getString(ResourceIds.overlay_receiptloading));
    }

    /**
     * Hides the overlay and finishes the activity whatever the result; context must be an
     * ActivityIntegration.
     */
    protected void onLoaded(TaskResult e) {
        ProgressDialogs.dismiss();
        
        ((ActivityIntegration) context).finish();
    }
}
