/*
 * Search button handler that validates the start and end values set through the two date pickers.
 * When they form a valid range, it opens ListpaymentsActivity with both values; otherwise it puts
 * an error on the offending date field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.ChosenpaymentsActivity;
import com.dravitro.smartphone.gui.ListpaymentsActivity;

public class SearchClickListener implements View.OnClickListener {
    final ChosenpaymentsActivity activity;
    final EditText startDateText, endDateText;

    public SearchClickListener(ChosenpaymentsActivity activity, EditText startDateText, EditText endDateText) {
        this.activity = activity;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
    }

    @Override
    public void onClick(View v) {
        // Zero means that date has not been picked yet. The first else binds to the inner if and
        // the second to this one.
        if (activity.startMillis != 0 && activity.endMillis != 0)
            if (activity.endMillis < activity.startMillis) {
                // Equal values pass; only an end before the start is rejected.
                endDateText.setError(activity.getResources().getString(StringResourceIds.error_date_mismatch));
            } else {
                Intent intent = new Intent(activity, ListpaymentsActivity.class);
                // Both values travel as strings under start_timestamp and end_timestamp, so the
                // receiving screen has to parse them back.
                intent.putExtra("start_timestamp", String.valueOf(activity.startMillis));
                intent.putExtra("end_timestamp", String.valueOf(activity.endMillis));
                activity.startActivity(intent);
            }
        else {
            // The two checks run independently, so with neither date picked both fields get an
            // error.
            if (activity.startMillis == 0)
                startDateText.setError(activity.getResources().getString(StringResourceIds.error_date_empty));
            if (activity.endMillis == 0) {
                endDateText.setError(activity.getResources().getString(StringResourceIds.error_date_empty));
            }
        }
    }
}
