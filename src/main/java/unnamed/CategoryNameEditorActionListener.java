/*
 * Keyboard action handler for the category name field. On the Done action it either starts an
 * add-category task with the text and closes the dialog, or leaves the dialog open with a
 * missing-name error on the field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryNameEditorActionListener implements TextView.OnEditorActionListener {

	final TabActivity3 activity;
	final EditText text;
	final AlertDialog dialog;
	
	public CategoryNameEditorActionListener(TabActivity3 activity, EditText text, AlertDialog dialog) {
		
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView view, int which, KeyEvent key) {
		
		boolean result = false;
		
		if (which == EditorInfo.IME_ACTION_DONE) {
			if (!TabActivity3.isBlank(activity, text.getText().toString())) {
				activity.addCategoryTask = new AddCategoryTask(activity, activity.getApplicationContext(), SessionManager.getInstance().getToken(), text.getText().toString());
				activity.addCategoryTask.execute();
				dialog.dismiss();
			} else {
				text.setError(activity.getString(ResourceIds.warning_dialog_name_missing));
			}
			// Done is reported as handled in both branches; any other action returns false so its
			// default handling still applies.
			result = true;
		}
		return result;
	}
}
