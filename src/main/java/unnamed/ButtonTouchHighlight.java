/*
 * Touch listener that recolors one entry of TabActivity1.numberButtons as a finger goes down and
 * comes up. Each instance is bound to a fixed index. It looks the button up again on every event,
 * so it acts on whatever view sits at that index in the list at that moment.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dravitro.tablet.gui.TabActivity1;

/**
 * ColorIds the number button at index with the session's primary color while pressed, and white on
 * release or hover exit.
 */
public class ButtonTouchHighlight implements View.OnTouchListener {
 
	final TabActivity1 activity;
	final int index;
	
    public ButtonTouchHighlight(TabActivity1 activity, int i) {
    	this.activity = activity;
    	this.index = i;
    }

    /**
     * Returning false leaves the event unconsumed, so other handlers on the view, such as its
     * click listener, still run after the color change.
     */
    @SuppressWarnings("deprecation")
	@Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	((Button) activity.numberButtons.get(index)).setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
	        	break;
	        case MotionEvent.ACTION_UP:
				((Button) activity.numberButtons.get(index)).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
	        	break;
	        case MotionEvent.ACTION_HOVER_EXIT:
				((Button) activity.numberButtons.get(index)).setBackgroundColor(activity.getResources().getColor(ColorIds.white));
	        	break;
        }
        return false;
    }
}
