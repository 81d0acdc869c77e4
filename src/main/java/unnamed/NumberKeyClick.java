/*
 * Keypad listener bound to one number; a tap passes its text form to TabActivity1.callAppendDigit,
 * e.g. 7 becomes "7".
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

public class NumberKeyClick implements View.OnClickListener {
	
	final int number;
	final TabActivity1 activity;
	
	public NumberKeyClick (TabActivity1 activity, int number) {
		this.activity = activity;
		this.number = number;
	}
	
	@Override
	public void onClick(View v) {
		TabActivity1.callAppendDigit(activity, String.valueOf(number));
	}
}
