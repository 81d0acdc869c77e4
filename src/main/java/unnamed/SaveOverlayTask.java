/*
 * Sync task that shows a saving progress dialog before it runs and dismisses it when the result
 * arrives; the result's contents are not inspected.
 */
package unnamed;

import android.content.Context;

public class SaveOverlayTask extends SyncTask {
    Context context;
    
    @Override
    protected void onPostExecute(Object result) {
        
        // Casts the untyped result to TaskResult, so the task must produce one.
        handleResult((TaskResult) result);
    }

    public SaveOverlayTask(PaymentRecord intent, Context context) {
        super(intent);
        this.settings = intent;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(context, context.getString(ResourceIds.overlay_save));
    }

    @Override
    protected void handleResult(TaskResult e) {
        ProgressDialogs.dismiss();
    }
}
