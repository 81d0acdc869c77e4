/*
 * Keypad listener that passes the string "00" to TabActivity1.callAppendDigit, both zeros in a
 * single call.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

public class DoubleZeroKeyClick implements View.OnClickListener {
	
	final TabActivity1 activity;
	
	public DoubleZeroKeyClick (TabActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TabActivity1.callAppendDigit(activity, "00");
	}
}
