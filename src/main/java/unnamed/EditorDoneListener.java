/*
 * Keyboard action listener for a dialog's description field. On Done it hides the keyboard, saves
 * the text to TabActivity1.description and cancels the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity1;

/** Encapsulates an action performed when a soft keyboard button is pressed */
public class EditorDoneListener implements EditText.OnEditorActionListener {
	
	final EditText input;
	final AlertDialog dialog;
	final TabActivity1 activity;
	
	public EditorDoneListener(TabActivity1 activity, EditText input, AlertDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		
		// Only IME_ACTION_DONE is handled; any other action returns false, so the editor's default
		// handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			handled = true;
			TabActivity1.callHideKeyboardView(activity, input);
			// This uses the same rule as DialogTextConfirmClick: blank input stores null, and
			// anything else stores the untrimmed text.
			if(input.getText().toString().trim().isEmpty()){
				activity.description = null;
			} else {
				activity.description = input.getText().toString();
			}
			
			dialog.cancel();
		}
		
		return handled;
	}
}
