/*
 * Asks for confirmation before logging out: each click builds a new dialog whose positive button
 * runs HomeLogoutConfirmListener and negative button LogoutCancelListener, both given this
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class LogoutClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public LogoutClickListener(HomeActivity activity) {

		this.activity = activity;					
	}
	
	@Override
	public void onClick(View v) {
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		
		alertDialog.setTitle(ResourceIds.settings_logout);
		alertDialog.setMessage(ResourceIds.logout_warning_message);							
		// Not cancelable, so Back or a tap outside can't dismiss it without a choice.
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton(ResourceIds.logout_positive_text, new HomeLogoutConfirmListener(this));
		alertDialog.setNegativeButton(ResourceIds.logout_negative_text, new LogoutCancelListener(this));
		alertDialog.create().show();		
	}
}
