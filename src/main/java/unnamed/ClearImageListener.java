package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

/**
 * Clear row of the keypad's image dialog: closes the dialog and drops the picture, so the image
 * button shows again in place of the preview.
 */
public class ClearImageListener implements View.OnClickListener {
	final TabActivity1 activity;
	final AlertDialog dialog;

	public ClearImageListener(TabActivity1 activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.previewBitmap = null;
		TabActivity1.getPreviewView(activity).setImageDrawable(null);
		TabActivity1.getPreviewView(activity).setVisibility(View.GONE);
		activity.imageButtonView.setVisibility(View.VISIBLE);
	}
}
