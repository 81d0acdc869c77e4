package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class StartDatePickerListener
  implements View.OnClickListener
{
  final HistoryFragment fragment;

  StartDatePickerListener(HistoryFragment paramHistoryFragment)
  {
    this.fragment = paramHistoryFragment;
  }

  public void onClick(View paramView)
  {
    // Opens the picker only while the fragment is attached, since getActivity() is needed for the
    // dialog.
    if (fragment.isAdded())
    {
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
      DatePickerDialog localDatePickerDialog = new DatePickerDialog(fragment.getActivity(), new StartDateSetListener(this), fragment.startCalendar.get(1), fragment.startCalendar.get(2), fragment.startCalendar.get(5));
      // Dates after today cannot be picked.
      localDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
      localDatePickerDialog.show();
      // Spinner-only picker with the calendar view hidden.
      localDatePickerDialog.getDatePicker().setCalendarViewShown(false);
    }
  }
}
