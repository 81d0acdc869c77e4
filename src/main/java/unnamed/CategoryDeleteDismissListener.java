/*
 * Dialog button handler that closes its dialog and then asks TabActivity3 to show the
 * delete-category dialog for the same stored list position.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryDeleteDismissListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	final int position;
	
	public CategoryDeleteDismissListener(TabActivity3 activity, int position) {
		
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		TabActivity3.showDeleteCategoryDialog(activity, position);
	}
}
