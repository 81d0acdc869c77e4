package unnamed;

import android.content.DialogInterface;

import com.dravitro.tablet.gui.TabActivity3;

public class CategoryOptionsCancelListener implements DialogInterface.OnClickListener {

	final TabActivity3 activity;
	
	public CategoryOptionsCancelListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	/**
	 * Empty: the button adds nothing to the dialog's own behaviour.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}
}
