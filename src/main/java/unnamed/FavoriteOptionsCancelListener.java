package unnamed;

import android.content.DialogInterface;

class FavoriteOptionsCancelListener implements DialogInterface.OnClickListener {
	final FavoriteLongClick longClick;
	
	FavoriteOptionsCancelListener(FavoriteLongClick longClick) {
		this.longClick = longClick;
	}
	
	/**
	 * Does nothing itself; the dialog button still closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
