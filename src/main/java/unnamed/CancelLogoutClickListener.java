package unnamed;

import android.content.DialogInterface;

/**
 * Cancels the dialog, which also fires any cancel listener, unlike a plain dismiss.
 */
class CancelLogoutClickListener implements DialogInterface.OnClickListener {
	final LogoutClickListener2 owner;
	
	CancelLogoutClickListener(final LogoutClickListener2 ownerRef) {
		this.owner = ownerRef;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
