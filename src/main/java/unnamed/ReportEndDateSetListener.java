package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.GregorianCalendar;

class ReportEndDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ReportEndDateClickListener parent;

	ReportEndDateSetListener(ReportEndDateClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
		parent.fragment.endDateInput.setText(date);
		parent.fragment.endDateInput.setError(null);
		// 23:59:59 makes the range include the whole last day. GregorianCalendar takes the
		// zero-based month unchanged.
		GregorianCalendar cal = new GregorianCalendar(year, monthOfYear, dayOfMonth, 23, 59, 59);
		parent.fragment.endTimestamp = TimeUtil.toEpochSeconds(cal);
	}
}
