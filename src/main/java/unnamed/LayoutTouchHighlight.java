/*
 * Touch listener that repaints one LinearLayout of TabActivity1 as it is pressed and released,
 * using color strings from AppConfig. It returns false, so the event still reaches the layout's
 * other handlers.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dravitro.tablet.gui.TabActivity1;

public class LayoutTouchHighlight implements View.OnTouchListener {
	
	final LinearLayout layout;
	final TabActivity1 activity;
	
    public LayoutTouchHighlight(TabActivity1 activity, LinearLayout layout) {
    	this.activity = activity;
    	this.layout = layout; 	
    }

	/**
	 * The suppression covers setBackgroundDrawable, a deprecated call used here for every color
	 * change.
	 */
	@SuppressWarnings("deprecation")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressed shows the session's primary pressed color; release or hover exit restores the
        // primary color. ColorIds are parsed from the session on every event.
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	// A new ColorDrawable is built on every event; Color.parseColor throws
	        	// IllegalArgumentException if the configured string is not a valid color.
	        	layout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonColor)));
	        	break;
	        case MotionEvent.ACTION_UP:
	        	layout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.getInstance().primaryColor)));
	        	break;
	        case MotionEvent.ACTION_HOVER_EXIT:
	        	layout.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.getInstance().primaryColor)));
	        	break;
        }
        return false;
    }
}
