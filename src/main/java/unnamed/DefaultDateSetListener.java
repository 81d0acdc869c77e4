/*
 * Receives the end date picked on the report screen. It writes the date into the owner's field as
 * day/month/year and stores it in epoch seconds as the activity's endDate.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

class DefaultDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final ReportDefaultDateClickListener owner;

    DefaultDateSetListener(final ReportDefaultDateClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDateSet(final DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // Picker months are zero-based, so month index 2 is displayed as 3.
        final String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        owner.view.setText(date);
        owner.view.setError(null);
        
        // Uses 23:59:59 so that the whole chosen day falls inside the range.
        final Calendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth, 23, 59, 59);
        owner.activity.endDate = TimeUtil.toEpochSeconds(cal);
    }
}
