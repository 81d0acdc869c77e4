package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dravitro.tablet.gui.TabActivity1;

/**
 * The 00 key's highlight, as ButtonTouchHighlight gives the digit keys: the primary colour while
 * pressed, white on release or hover exit.
 */
public class Key00TouchListener implements View.OnTouchListener {
	final TabActivity1 activity;
	final Button button;

	public Key00TouchListener(TabActivity1 activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_HOVER_EXIT:
			button.setBackgroundColor(activity.getResources().getColor(ColorIds.white));
			break;
		}
		// false lets the click listener add the digits.
		return false;
	}
}
