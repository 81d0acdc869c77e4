/*
 * Opens a date picker for the report end date, preset to today. DefaultDateSetListener receives
 * the choice and stores it as the activity's endDate.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.dravitro.smartphone.gui.ReportActivity;

import java.util.Calendar;
import java.util.Date;

public class ReportDefaultDateClickListener implements View.OnClickListener
{
    final ReportActivity activity;
    final TextView view;

    public ReportDefaultDateClickListener(final ReportActivity activity, final TextView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        // A new Calendar on each click, so the preset follows the current day even if the screen
        // stays open across midnight.
        Calendar cal = Calendar.getInstance();

        DatePickerDialog dateSelectorDialog = new DatePickerDialog(activity, new DefaultDateSetListener(this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        // Future dates are blocked, matching the start-date picker.
        dateSelectorDialog.getDatePicker().setMaxDate(new Date().getTime());
        dateSelectorDialog.show();
        dateSelectorDialog.getDatePicker().setCalendarViewShown(false);
    }
}
