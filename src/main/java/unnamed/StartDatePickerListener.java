/*
 * Opens a date picker for the history start date, seeded from the fragment's startCalendar; the
 * result goes to StartDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class StartDatePickerListener
  implements View.OnClickListener
{
  final HistoryFragment fragment;

  StartDatePickerListener(HistoryFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    if (fragment.isAdded())
    {
      DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), new StartDateSetListener(this), fragment.startCalendar.get(Calendar.YEAR), fragment.startCalendar.get(Calendar.MONTH), fragment.startCalendar.get(Calendar.DAY_OF_MONTH));
      // The maximum date is now, so no future start date can be chosen.
      datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
      datePickerDialog.show();
      // Hides the picker's calendar view after the dialog is shown.
      datePickerDialog.getDatePicker().setCalendarViewShown(false);
    }
  }
}
