/*
 * Click handler for the end-date field. It opens a date picker preset to today and capped at the
 * current time, and its EndDatePickerDateSetListener writes the chosen date back into dateText and
 * into the activity's endMillis.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.ChosenpaymentsActivity;

import java.util.Calendar;
import java.util.Date;

public class EndDatePickerClickListener implements View.OnClickListener {
    final ChosenpaymentsActivity activity;
    final EditText dateText;

    public EndDatePickerClickListener(ChosenpaymentsActivity activity, EditText dateText) {
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new EndDatePickerDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Capping at the current time blocks future end dates. The calendar view is turned off
        // after show, so the picker appears without it.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
        dialog.getDatePicker().setCalendarViewShown(false);
    }
}
