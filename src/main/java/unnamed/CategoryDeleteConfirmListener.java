/*
 * Confirm-button handler for deleting a category: it closes the dialog, then runs a delete task
 * for the category at the stored list position, using the current session token.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryDeleteConfirmListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	final int position;
	
	public CategoryDeleteConfirmListener(TabActivity3 activity, int position) {
		
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		// The category is looked up when the button is clicked, so the stored position must still
		// index the activity's category list at that moment.
		activity.deleteCategoryTask = new LibraryDeleteCategoryTask(activity, activity.getApplicationContext(), SessionManager.getInstance().getToken(), TabActivity3.getCategoryList(activity).get(position));
		activity.deleteCategoryTask.execute();
	}
}
