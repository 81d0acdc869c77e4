/*
 * Click listener that empties the description field, restores its hint, hides the separate hint
 * view and closes the keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity1;

public class SearchClearClick implements View.OnClickListener {
	final EditText input;
	final TextView hintView;
	final TabActivity1 activity;
	
	public SearchClearClick (TabActivity1 activity, EditText input, TextView hintView) {
		this.activity = activity;
		this.input = input;
		this.hintView = hintView;
	};
	
	@Override
	public void onClick(View v) {
		input.setText("");
		// setHint with a resource id loads the batch description string, so the hint follows the
		// app's current resources and locale.
		input.setHint(ResourceIds.batch_description);
		hintView.setVisibility(View.GONE);
		TabActivity1.callHideKeyboardEditText(activity, input);
	}
}
