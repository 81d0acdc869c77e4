package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

/**
 * Gallery row of the keypad's image dialog: closes the dialog, then opens the gallery.
 */
public class GalleryOptionListener implements View.OnClickListener {
	final TabActivity1 activity;
	final AlertDialog dialog;

	public GalleryOptionListener(TabActivity1 activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.openGallery();
	}
}
