package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before logging out. setCancelable(false) blocks back presses and outside
 * taps, so one of the two buttons must be pressed.
 */
class SettingsLogoutClickListener implements View.OnClickListener {
	
	final SettingsFragment fragment;
	
	SettingsLogoutClickListener(final SettingsFragment fragmentRef) {
		this.fragment = fragmentRef;
	}
	
	@Override
	public void onClick(final View v) {  
		if (fragment.isAdded()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle(ResourceIds.settings_logout);
			builder.setMessage(ResourceIds.logout_warning_message);
			builder.setCancelable(false);
			builder.setPositiveButton(ResourceIds.logout_positive_text, new ConfirmLogoutClickListener(this));
			builder.setNegativeButton(ResourceIds.logout_negative_text, new CancelLogoutClickListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}
}
