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

  public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    // Zero-based month, hence +1. The text uses the same unpadded day/month/year form as the start
    // field.
    String d = String.valueOf(paramInt3) + "/" + String.valueOf(paramInt2 + 1) + "/" + String.valueOf(paramInt1);
    parent.fragment.endDateEdit.setText(d);
    parent.fragment.endDateEdit.setError(null);
    // End of the chosen day, 23:59:59, so picking the same day for start and end covers that whole
    // day.
    GregorianCalendar localGregorianCalendar = new GregorianCalendar(paramInt1, paramInt2, paramInt3, 23, 59, 59);
    parent.fragment.endTimestamp = TimeUtil.toEpochSeconds(localGregorianCalendar);
  }
}
