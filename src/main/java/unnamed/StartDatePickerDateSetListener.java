/*
 * Date callback for the start-date picker: it writes day/month/year into the field, clears its
 * error, and stores the start of the chosen day in the activity's startMillis.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDatePickerClickListener clickListener;

    StartDatePickerDateSetListener(StartDatePickerClickListener startdatepickerclicklistener) {
        this.clickListener = startdatepickerclicklistener;
    }

    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(k);
        stringbuilder.append("/");
        // One is added to the zero-based month for display.
        stringbuilder.append(j + 1);
        stringbuilder.append("/");
        stringbuilder.append(i);
        this.clickListener.dateText.setText(stringbuilder.toString());
        this.clickListener.dateText.setError(null);
        Calendar calendar = Calendar.getInstance();
        // Midnight marks the beginning of the day; together with the end listener's 23:59:59, a
        // same-day range spans the full day.
        calendar.set(i, j, k, 0, 0, 0);
        this.clickListener.activity.startMillis = TimeUtil.toEpochSeconds(calendar);
    }
}
