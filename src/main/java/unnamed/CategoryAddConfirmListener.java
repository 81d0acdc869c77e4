/*
 * Dialog button handler that starts an add-category task with the entered name and the session
 * token, or puts a missing-name error on the field when TabActivity3.isBlank rejects the text.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryAddConfirmListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	final EditText text;
	
	public CategoryAddConfirmListener(TabActivity3 activity, EditText text) {
		
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if (!TabActivity3.isBlank(activity, text.getText().toString())) {
			// The task is stored on the activity, so this click replaces any task reference held
			// there before.
			activity.addCategoryTask = new AddCategoryTask(activity, activity.getApplicationContext(), SessionManager.getInstance().getToken(), text.getText().toString());
			activity.addCategoryTask.execute();
		} else {
			text.setError(activity.getString(ResourceIds.warning_dialog_name_missing));
		}
	}
}
