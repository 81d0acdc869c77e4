package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class ReportEndDateClickListener implements View.OnClickListener
{
	final ReportFragment fragment;

	ReportEndDateClickListener(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		DatePickerDialog dialog = new DatePickerDialog(
			fragment.getActivity(),
			new ReportEndDateSetListener(this),
			fragment.endDate.get(Calendar.YEAR),
			fragment.endDate.get(Calendar.MONTH),
			fragment.endDate.get(Calendar.DAY_OF_MONTH));

		// Dates after the current moment cannot be picked. The calendar view is turned off once
		// the dialog is shown.
		dialog.getDatePicker().setMaxDate(new Date().getTime());
		dialog.show();
		dialog.getDatePicker().setCalendarViewShown(false);
	}
}
