/*
 * Click handler that closes its dialog and then calls TabActivity3.showCategoryOptions, so the
 * position given at construction decides which category the options refer to.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryRemoveConfirmListener implements View.OnClickListener {

	final TabActivity3 activity;
	final AlertDialog dialog;
	final int position;
	
	public CategoryRemoveConfirmListener(TabActivity3 activity, AlertDialog dialog, int position) {
		
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		
		dialog.dismiss();
		TabActivity3.showCategoryOptions(activity, position);
	}
}
