/*
 * Validates the report form in a fixed order: dates first, then email. Only the first failing
 * group is flagged. A ReportTask starts only when every check passes.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dravitro.smartphone.gui.ReportActivity;

public class ReportSubmitClickListener implements View.OnClickListener
{
    final ReportActivity activity;
    final TextView startDateView;
    final TextView endDateView;

    public ReportSubmitClickListener(final ReportActivity activity, final TextView startDateView, final TextView endDateView)
    {
        this.activity = activity;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
    }

    @Override
    public void onClick(View view)
    {
        // check data
        if (activity.startDate == 0L || activity.endDate == 0L)
        {
            if (activity.startDate == 0L)
            {
                startDateView.setError(activity.getResources().getString(StringResourceIds.error_date_empty));
            }
            if (activity.endDate == 0L)
            {
                endDateView.setError(activity.getResources().getString(StringResourceIds.error_date_empty));
            }
        }
        else if (activity.endDate < activity.startDate)
        {
            endDateView.setError(activity.getResources().getString(StringResourceIds.error_date_mismatch));
        }
        else if (!ReportActivity.isValidEmail(activity, ReportActivity.emailField.getText().toString()))
        {
            ReportActivity.emailField.setError(activity.getResources().getString(StringResourceIds.error_email));
        }
        else
        {
            // run email task
            ReportTask reportTask = new ReportTask(activity, ReportActivity.emailField.getText().toString());
            // A new task on each tap, because an AsyncTask instance can run only once.
            reportTask.execute();
        }
    }
}
