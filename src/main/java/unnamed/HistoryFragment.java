/*
 * Builds the history date-range form: two date fields, a back button and a search button. The
 * start and end dates live in package fields that are shared: calendars that seed the pickers, and
 * epoch-second timestamps that the picker listeners overwrite. HistorySearchListener validates
 * those timestamps before it opens the result list. The icon font is applied only when the
 * fragment is attached and the asset has loaded.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistoryFragment extends Fragment
  implements Animation.AnimationListener
{
  TextView backView;
  EditText startDateEdit;
  EditText endDateEdit;
  /**
   * These calendars only seed the pickers' initial dates; the set listeners update the timestamps
   * and text but not these calendars.
   */
  Calendar startCalendar;
  Calendar endCalendar;
  TextView calendarView;
  /**
   * Seconds since the epoch; HistorySearchListener reads zero as an empty date.
   */
  long startTimestamp;
  long endTimestamp;
  LinearLayout historyButton;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(Layout.menu_history, container, false);

    Typeface typeface = null;
    if (isAdded()) {
      typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
    }

    this.backView = ((TextView)rootView.findViewById(ViewIds.tvBack));
    this.calendarView = ((TextView)rootView.findViewById(ViewIds.tvCalendar));
    this.startDateEdit = ((EditText)rootView.findViewById(ViewIds.etStart));
    this.endDateEdit = ((EditText)rootView.findViewById(ViewIds.etEnd));
    this.historyButton = ((LinearLayout)rootView.findViewById(ViewIds.historyBtn));
    if (null != typeface) {
      this.backView.setTypeface(typeface);
      this.calendarView.setTypeface(typeface);
    }
    this.backView.setOnClickListener(new HistoryBackListener(this));
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    // Start defaults to today at midnight
    this.startCalendar = Calendar.getInstance();
    this.startCalendar.set(Calendar.HOUR_OF_DAY, 0);
    this.startCalendar.set(Calendar.MINUTE, 0);
    this.startCalendar.set(Calendar.SECOND, 0);
    this.startTimestamp = (TimeUtil.toEpochSeconds(this.startCalendar));
    // Timestamps are in seconds, so they are multiplied by 1000 for Date; the field text uses
    // dd/MM/yyyy.
    this.startDateEdit.setText(dateFormat.format(new Date(this.startTimestamp * 1000L)));
    this.startDateEdit.setOnClickListener(new StartDatePickerListener(this));
    // The end defaults to the current moment, not the end of the day, so the range runs from
    // midnight to now until a date is picked.
    this.endCalendar = Calendar.getInstance();
    this.endTimestamp = TimeUtil.toEpochSeconds(this.endCalendar);
    this.endDateEdit.setText(dateFormat.format(new Date(this.endTimestamp * 1000L)));
    this.endDateEdit.setOnClickListener(new EndDatePickerListener(this));
    this.historyButton.setOnClickListener(new HistorySearchListener(this));
    return rootView;
  }

  public void onAnimationStart(Animation animation)
  {
  }

  public void onAnimationEnd(Animation animation)
  {
  }

  public void onAnimationRepeat(Animation animation)
  {
  }
}
