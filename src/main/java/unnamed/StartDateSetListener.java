/*
 * Stores a picked start date in the history form, as text and as a 00:00:00 timestamp, so the
 * whole chosen day is inside the range.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final StartDatePickerListener parent;

  StartDateSetListener(StartDatePickerListener parent)
  {
    this.parent = parent;
  }

  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
  {
    // The month is zero-based, hence month + 1; the text is unpadded, so day 5 with month index 2
    // gives "5/3/" then the year.
    String d = String.valueOf(dayOfMonth) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(year);
    parent.fragment.startDateEdit.setText(d);
    parent.fragment.startDateEdit.setError(null);
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month, dayOfMonth, 0, 0, 0);
    parent.fragment.startTimestamp = TimeUtil.toEpochSeconds(calendar);
  }
}
