/*
 * Opens ListpaymentsActivity for the span from the start of today to now. Both ends are built as
 * Calendars, converted by TimeUtil.toEpochSeconds and passed as string extras start_timestamp and
 * end_timestamp.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.ListpaymentsActivity;
import com.dravitro.smartphone.gui.MenuActivity;

import java.util.Calendar;

public class ListPaymentsLauncher implements Runnable {

    final MenuActivity activity;

    public ListPaymentsLauncher(MenuActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Calendar calini = Calendar.getInstance();
        // Fields 11, 12 and 13 are set from getHours, getMinutes and getSeconds below, so they are
        // hour, minute and second; milliseconds are not reset here.
        calini.set(11, 0);
        calini.set(12, 0);
        calini.set(13, 0);
        Calendar calfin = Calendar.getInstance();
        // At 14:05:30 this gives today 00:00:00 as start and today 14:05:30 as end.
        calfin.set(11, Calendar.getInstance().getTime().getHours());
        calfin.set(12, Calendar.getInstance().getTime().getMinutes());
        calfin.set(13, Calendar.getInstance().getTime().getSeconds());
        Long startEpoch = TimeUtil.toEpochSeconds(calini);
        Long stopEpoch = TimeUtil.toEpochSeconds(calfin);
        Intent intent = new Intent(activity, ListpaymentsActivity.class);
        intent.putExtra("start_timestamp", String.valueOf(startEpoch));
        intent.putExtra("end_timestamp", String.valueOf(stopEpoch));
        activity.startActivity(intent);
    }
}
