package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Date;

class EndDatePickerListener
  implements View.OnClickListener
{
  final HistoryFragment fragment;

  EndDatePickerListener(HistoryFragment paramHistoryFragment)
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
      DatePickerDialog localDatePickerDialog = new DatePickerDialog(fragment.getActivity(), new EndDateSetListener(this), fragment.endCalendar.get(1), fragment.endCalendar.get(2), fragment.endCalendar.get(5));
      // End dates after today cannot be picked.
      localDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
      localDatePickerDialog.show();
      localDatePickerDialog.getDatePicker().setCalendarViewShown(false);
    }
  }
}
