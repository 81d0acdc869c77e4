/*
 * Runs SyncTask's save for a PaymentRecord while showing a save overlay on the
 * IntegrationActivity, and removes the overlay when done unless the activity is finishing.
 */
package unnamed;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class SaveTask extends SyncTask {
    IntegrationActivity activity;

    public SaveTask(PaymentRecord settings, IntegrationActivity activity) {
        super(settings);

        // Writes the inherited settings field again after the superclass constructor has run.
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getString(StringResourceIds.overlay_save));
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result must be a TaskResult or null; any other type throws ClassCastException.
        handleResult((TaskResult) result);
    }

    @Override
    protected void handleResult(TaskResult result) {
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
        }
    }
}
