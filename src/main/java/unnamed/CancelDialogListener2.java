package unnamed;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final FavoriteLongClick longClick;
	
	CancelDialogListener2(FavoriteLongClick longClick) {
		this.longClick = longClick;
	}
	
	/**
	 * Does nothing itself; the dialog button still closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
