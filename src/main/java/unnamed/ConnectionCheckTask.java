/*
 * Shows a progress overlay before an AudioTask runs. It then closes the overlay and, on failure,
 * explains the problem in an error dialog. The result reaches onPostExecute as an Object, is cast
 * to TaskResult and goes to handleResult. handleResult chooses one of three outcomes from the
 * success state and two flags. The context must be an Activity, because handleResult casts it to
 * check whether the screen is finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class ConnectionCheckTask extends AudioTask
{
    Context context;

    @Override
    protected void onPostExecute(Object taskResult)
    {
        handleResult((TaskResult) taskResult);
    }

    public ConnectionCheckTask(Context context)
    {
        this.context = context;
    }

    @Override
    protected void onPreExecute()
    {
        // Shown before the task's work. Each branch of handleResult dismisses it, but only while
        // the activity is not finishing.
        String preExecuteMessage = context.getResources().getString(StringResourceIds.overlay_configuration);
        ProgressDialogs.show(context, preExecuteMessage);
    }

    @Override
    protected void handleResult(TaskResult taskResult)
    {
        // Once the activity is finishing, all UI work is skipped, including closing the overlay.
        if (!((Activity) context).isFinishing())
        {
            // Success or flag 128 is a quiet outcome: the overlay closes and no dialog is shown.
            if (taskResult.isSuccess() || taskResult.hasFlag(128))
            {
                ProgressDialogs.dismiss();
            }
            else if (taskResult.hasFlag(4096))
            {
                ProgressDialogs.dismiss();
                String deviceoff = null;
                // Flag 4096 picks its message from the session's device string. BLUETOOTH, AUDIO
                // and USB each have their own text.
                if(SessionManager.getInstance().getDevice().equals("BLUETOOTH"))

                    deviceoff = context.getString(StringResourceIds.error_bluetooth_deviceoff);
                else if (SessionManager.getInstance().getDevice().equals("AUDIO"))
                    deviceoff = context.getString(StringResourceIds.error_audio_deviceoff);

                else if(SessionManager.getInstance().getDevice().equals("USB")){
                    deviceoff = context.getString(StringResourceIds.error_usb_deviceoff);
                }
                // no dialog for other connection types
                if (deviceoff != null)
                {
                    showErrorDialog(context.getString(StringResourceIds.error_title), deviceoff);
                }

            }else
            {
                // Any other failure, such as an unsuccessful result with neither flag, shows the
                // generic communication error.
                ProgressDialogs.dismiss();
                String commerror = context.getString(StringResourceIds.error_communication);
                showErrorDialog(context.getString(StringResourceIds.error_title), commerror);
            }

        }
    }

    /**
     * Builds the dialog from the stored context with a single OK button.
     */
    public void showErrorDialog(String title, String msg)
    {
        final AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
        AlertDialog alert = alertBox.create();
        alert.setTitle(title);
        alert.setMessage(msg);
        alert.setButton("OK", new ConnectionErrorDialogListener(this));
        alert.show();
    }
}
