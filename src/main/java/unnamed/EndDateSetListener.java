/*
 * Stores a picked end date in the history form, as text and as a 23:59:59 timestamp, so the whole
 * chosen day falls inside the range.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

class EndDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final EndDatePickerListener parent;

  EndDateSetListener(EndDatePickerListener parent)
  {
    this.parent = parent;
  }

  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
  {
    // Months are zero-based, hence month + 1; the text is unpadded, so day 5 with month index 2
    // gives "5/3/" then the year.
    String d = String.valueOf(dayOfMonth) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(year);
    parent.fragment.endDateEdit.setText(d);
    parent.fragment.endDateEdit.setError(null);
    GregorianCalendar calendar = new GregorianCalendar(year, month, dayOfMonth, 23, 59, 59);
    parent.fragment.endTimestamp = TimeUtil.toEpochSeconds(calendar);
  }
}
