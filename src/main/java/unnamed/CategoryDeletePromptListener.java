package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryDeletePromptListener implements View.OnClickListener {

	final TabActivity3 activity;
	final AlertDialog dialog;
	final int position;
	
	public CategoryDeletePromptListener(TabActivity3 activity, AlertDialog dialog, int position) {

		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {

		// Close the options dialog, then open the delete dialog for the same category position.
		dialog.dismiss();
		TabActivity3.showDeleteCategoryDialog(activity, position);
	}
}
