package unnamed;

import android.content.DialogInterface;

/**
 * Takes no action on click, so the OK button only closes the dialog.
 */
class SettingsNotConfiguredOkListener implements DialogInterface.OnClickListener {
	final NotConfiguredDialogRunnable runnable;

	SettingsNotConfiguredOkListener(final NotConfiguredDialogRunnable runnableRef) {
		this.runnable = runnableRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
}
