package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class ReportStartDatePickerListener implements View.OnClickListener
{
	final ReportFragment fragment;

	ReportStartDatePickerListener(ReportFragment context)
	{
		this.fragment = context;
	}

	@Override
	public void onClick(View v)
	{
		DatePickerDialog dialog = new DatePickerDialog(
			fragment.getActivity(),
			new ReportStartDateSetListener(this),
			fragment.startDate.get(Calendar.YEAR),
			fragment.startDate.get(Calendar.MONTH),
			fragment.startDate.get(Calendar.DAY_OF_MONTH));

		// Dates after the current moment cannot be picked. The calendar view is turned off once
		// the dialog is shown.
		dialog.getDatePicker().setMaxDate(new Date().getTime());
		dialog.show();
		dialog.getDatePicker().setCalendarViewShown(false);
	}
}
