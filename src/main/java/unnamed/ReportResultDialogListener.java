/*
 * Handles OK on the report result dialog. After a successful report it empties the static email
 * field and removes its focus. After a failure the address stays for another try.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.ReportActivity;

class ReportResultDialogListener implements DialogInterface.OnClickListener
{
    final ReportTask task;

    ReportResultDialogListener(final ReportTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (task.response.success)
        {
            ReportActivity.emailField.getText().clear();
            ReportActivity.emailField.clearFocus();
        }
    }
}
