package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ReportStartDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ReportStartDatePickerListener parent;

	ReportStartDateSetListener(ReportStartDatePickerListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		// monthOfYear is zero-based, hence + 1 for display. This text is not zero-padded, unlike
		// the dd/MM/yyyy default.
		String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
		parent.fragment.startDateInput.setText(date);
		parent.fragment.startDateInput.setError(null);
		Calendar cal = Calendar.getInstance();
		// Set 00:00:00 time
		cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

		// Start of the chosen day, in seconds, which send() compares with endTimestamp.
		parent.fragment.startTimestamp = TimeUtil.toEpochSeconds(cal);
	}
}
