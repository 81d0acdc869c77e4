/*
 * Runs on any touch of the view it is attached to. It makes the static email field focusable in
 * touch mode and returns false so the touch still reaches normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dravitro.smartphone.gui.ReportActivity;

public class ReportTouchListener implements View.OnTouchListener
{
    final ReportActivity activity;

    public ReportTouchListener(final ReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        ReportActivity.emailField.setFocusableInTouchMode(true);
        return false;
    }
}
