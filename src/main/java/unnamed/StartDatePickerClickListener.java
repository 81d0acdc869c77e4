/*
 * Click handler for the start-date field. It opens a date picker at the year, month and day given
 * to the constructor, capped at the current time, and hands the chosen date to
 * StartDatePickerDateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.ChosenpaymentsActivity;

import java.util.Date;

public class StartDatePickerClickListener implements View.OnClickListener {
    final ChosenpaymentsActivity activity;
    final EditText dateText;
    final int year, month, day;

    public StartDatePickerClickListener(ChosenpaymentsActivity activity, EditText dateText, int year, int month, int day) {
        this.activity = activity;
        this.dateText = dateText;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // The initial date is fixed at construction, so reopening the dialog starts from those
        // values rather than from the last choice.
        DatePickerDialog dialog = new DatePickerDialog(activity, new StartDatePickerDateSetListener(this), year, month, day);
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
        dialog.getDatePicker().setCalendarViewShown(false);
    }
}
