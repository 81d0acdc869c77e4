/*
 * Receives the chosen start date and shows it in the owner's view as day/month/year. It clears the
 * field's error and stores midnight of that day, in epoch seconds, as the activity's startDate.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ReportDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final ReportDatePickerClickListener owner;

    ReportDateSetListener(final ReportDatePickerClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        final String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        owner.view.setText(date);
        // Clearing the error removes any empty-date message left by ReportSubmitClickListener.
        owner.view.setError(null);
        
        // Starts from the current instant and overwrites the date and time fields. MILLISECOND
        // keeps the current instant's value.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        owner.activity.startDate = TimeUtil.toEpochSeconds(cal);
    }
}
