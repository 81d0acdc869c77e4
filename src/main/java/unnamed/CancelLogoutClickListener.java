/*
 * Negative button of the logout confirmation. It only cancels the dialog, so the user stays logged
 * in on the current screen.
 */
package unnamed;

import android.content.DialogInterface;

class CancelLogoutClickListener implements DialogInterface.OnClickListener {
	final SettingsLogoutClickListener owner;
	
	CancelLogoutClickListener(final SettingsLogoutClickListener ownerRef) {
		this.owner = ownerRef;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
