/*
 * Click handler for a rename option: it closes the current dialog and then opens the rename dialog
 * for the category at the stored position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryRenameOptionListener implements View.OnClickListener {

	final TabActivity3 activity;
	final AlertDialog dialog;
	final int position;
	
	public CategoryRenameOptionListener(TabActivity3 activity, AlertDialog dialog, int position) {

		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		dialog.dismiss();
		TabActivity3.showRenameCategoryDialog(activity, position);
	}
}
