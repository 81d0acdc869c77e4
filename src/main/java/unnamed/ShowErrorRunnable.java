/*
 * Builds and shows an error dialog with the standard error title and the caller's message.
 * SettingsFragment.showError posts it to the UI thread after its own attachment check, so run does
 * no check itself.
 */
package unnamed;

import android.app.AlertDialog;

class ShowErrorRunnable implements Runnable {
	final SettingsFragment fragment;
	final String message;
	
	ShowErrorRunnable(final SettingsFragment fragmentRef, 
			final String messageRef) {
		this.fragment = fragmentRef;
		this.message = messageRef;
	}
	
	@Override
	public void run() {
		AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
		dialog.setTitle(fragment.getString(ResourceIds.error_title));
		dialog.setMessage(message);
		dialog.setButton(fragment.getResources().getString(ResourceIds.ok), new ShowErrorDialogListener(this));
		dialog.show();
	}
}
