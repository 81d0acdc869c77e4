package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final StartDatePickerListener parent;

  StartDateSetListener(StartDatePickerListener paramStartDatePickerListener)
  {
    this.parent = paramStartDatePickerListener;
  }

  public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    // The month arrives zero-based, hence +1. The text is unpadded, for example 5/3/2023, unlike
    // the dd/MM/yyyy used for the defaults.
    String d = String.valueOf(paramInt3) + "/" + String.valueOf(paramInt2 + 1) + "/" + String.valueOf(paramInt1);
    parent.fragment.startDateEdit.setText(d);
    // Clears any earlier "date empty" error on this field.
    parent.fragment.startDateEdit.setError(null);
    Calendar localCalendar = Calendar.getInstance();
    // Start of the chosen day, 00:00:00, in local time.
    localCalendar.set(paramInt1, paramInt2, paramInt3, 0, 0, 0);
    parent.fragment.startTimestamp = TimeUtil.toEpochSeconds(localCalendar);
  }
}
