/*
 * Opens a date picker for the history end date, seeded from the fragment's endCalendar; the chosen
 * date goes to EndDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class EndDatePickerListener
  implements View.OnClickListener
{
  final HistoryFragment fragment;

  EndDatePickerListener(HistoryFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    // Needs an attached fragment to supply the dialog's context.
    if (fragment.isAdded())
    {
      DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), new EndDateSetListener(this), fragment.endCalendar.get(Calendar.YEAR), fragment.endCalendar.get(Calendar.MONTH), fragment.endCalendar.get(Calendar.DAY_OF_MONTH));
      // The maximum date is the current time, so a future end date can't be picked.
      datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
      datePickerDialog.show();
      datePickerDialog.getDatePicker().setCalendarViewShown(false);
    }
  }
}
