/*
 * Validates the licence on a background thread and reports the outcome. login runs
 * ValidateLicenseThread to completion and turns its state into a code: 103 when there is no
 * current user, 101 for flag 2 or an interruption, 102 for flag 4, 111 for flag 1024, otherwise 0.
 * On the UI thread, each error code shows a non-cancelable dialog whose listener sets that same
 * code as the activity result and finishes. Code 0 runs the onSuccess callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class LoginTask4 extends AsyncTask<Void, Void, Integer> {
    /**
     * Holds the last validation result so login can test its flags after the thread finishes.
     */
    private TaskResult result = null;
    IntegrationActivity activity;
    private Runnable onSuccess;

    public LoginTask4(IntegrationActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return login(params);
    }

    @Override
    protected void onPreExecute() {
        ProgressDialogs.show(activity, activity.getResources().getString(StringResourceIds.login_signin));
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLoginResult(result);
    }

    protected void handleLoginResult(Integer result) {
        if (!activity.isFinishing()) {
            ProgressDialogs.dismiss();
            AlertDialog alert = new AlertDialog.Builder(activity).create();
            alert.setTitle(activity.getResources().getString(StringResourceIds.error_title));
            alert.setCancelable(false);
            if (result == 101) {
                alert.setMessage(activity.getResources().getString(StringResourceIds.error_network));
                alert.setButton("OK", new NetworkErrorListener(this));
                alert.show();
            } else if (result == 102) {
                alert.setMessage(activity.getResources().getString(StringResourceIds.error_invalid_magnetlink));
                alert.setButton("OK", new MagnetLinkErrorListener(this));
                alert.show();
            } else if (result == 111) {
                alert.setMessage(activity.getResources().getString(StringResourceIds.error_invalid_payment));
                alert.setButton("OK", new PaymentErrorListener(this));
                alert.show();
            }
            else if (result == 103) {
                alert.setMessage(activity.getResources().getString(StringResourceIds.error_invalid_payment));
                alert.setButton("OK", new ZeroAmountErrorListener(this));
                alert.show();
            } else
                onSuccess.run();
        }
    }

    protected Integer login(Void... params) {
        ValidateLicenseThread thread = new ValidateLicenseThread();
        thread.start();

        try {
            thread.join();

            result = thread.result;

            // A missing user is checked before any flag, so it wins even when network or link
            // flags are also set. For example, flags 2 and 4 together give 101, because flag 2 is
            // tested first.
            if (AppState.currentUser == null)
                return 103;

            if (result.hasFlag(2))
                return 101;

            if (result.hasFlag(4))
                return 102;

            if (result.hasFlag(1024))
                return 111;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupted wait is reported as a network error.
            return 101;
        }

        return 0;
    }
}
