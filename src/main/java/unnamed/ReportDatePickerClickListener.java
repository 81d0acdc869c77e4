/*
 * On click, opens a date picker for the report start date, preset to the values given at
 * construction. ReportDateSetListener then writes the chosen date back to the view and the
 * activity.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.dravitro.smartphone.gui.ReportActivity;

import java.util.Date;

public class ReportDatePickerClickListener implements View.OnClickListener
{
    final ReportActivity activity;
    final TextView view;
    final int year;
    final int month;
    final int day;

    public ReportDatePickerClickListener(final ReportActivity activity, final TextView view, final int y, final int m, final int d)
    {
        this.activity = activity;
        this.view = view;
        year = y;
        // m must be zero-based, because DatePickerDialog expects months from 0 to 11.
        month = m;
        day = d;
    }
    
    @Override
    public void onClick(View v)
    {
        DatePickerDialog dateSelectorDialog = new DatePickerDialog(activity, new ReportDateSetListener(this), year, month, day);
        // Caps the picker at the current moment so that future dates cannot be selected.
        dateSelectorDialog.getDatePicker().setMaxDate(new Date().getTime());
        dateSelectorDialog.show();
        // Runs after show and hides the calendar view inside the picker.
        dateSelectorDialog.getDatePicker().setCalendarViewShown(false);
    }
}
