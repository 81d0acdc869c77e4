package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity1;

public class ActivityAltActionClick implements View.OnClickListener {

	final TabActivity1 activity;
	
	public ActivityAltActionClick (TabActivity1 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Shows the image dialog; same action as PreviewImageClick.
		TabActivity1.callShowImageDialog(activity);
	}
}
