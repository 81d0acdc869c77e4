/*
 * Rename button handler. A blank name sets an error on the field and keeps the dialog open;
 * otherwise, if the category at the stored position is not null, it starts an update task with the
 * new name and that category and closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryRenameConfirmListener implements View.OnClickListener {

	final TabActivity3 activity;
	final EditText text;
	final int position;
	final AlertDialog dialog;
	
	public CategoryRenameConfirmListener(TabActivity3 activity, EditText text, int position, AlertDialog dialog) {
		
		this.activity = activity;
		this.text = text;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		if (TabActivity3.isBlank(activity, text.getText().toString())) {
			text.setError(activity.getResources().getString(ResourceIds.warning_dialog_name_missing));
		} else {
			// When this entry is null, no task starts and the dialog stays open without any error
			// shown.
			if (TabActivity3.getCategoryList(activity).get(position) != null) {
				activity.updateCategoryTask = new UpdateCategoryTask(activity, activity.getApplicationContext(), SessionManager.getInstance().getToken(), text.getText().toString(), TabActivity3.getCategoryList(activity).get(position));
				activity.updateCategoryTask.execute();
				dialog.dismiss();
			}
		}
	}
}
