/*
 * Date callback for the end-date picker: it shows the date as day/month/year in the field, clears
 * any error on it, and stores the end of that day in the activity's endMillis.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDatePickerClickListener clickListener;

    EndDatePickerDateSetListener(EndDatePickerClickListener enddatepickerclicklistener) {
        this.clickListener = enddatepickerclicklistener;
    }

    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(k);
        stringbuilder.append("/");
        // The month arrives zero-based, so index 0 shows as 1 and index 11 as 12.
        stringbuilder.append(j + 1);
        stringbuilder.append("/");
        stringbuilder.append(i);
        this.clickListener.dateText.setText(stringbuilder.toString());
        this.clickListener.dateText.setError(null);
        Calendar calendar = Calendar.getInstance();
        // Setting 23:59:59 makes the end bound cover the whole chosen day, so SearchClickListener
        // accepts a range whose start and end fall on the same day.
        calendar.set(i, j, k, 23, 59, 59);
        this.clickListener.activity.endMillis = TimeUtil.toEpochSeconds(calendar);
    }
}
