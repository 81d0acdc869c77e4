package unnamed;

import android.content.DialogInterface;

/**
 * Takes no action on click, so the OK button only closes the dialog.
 */
class NotConfiguredDialogListener2 implements DialogInterface.OnClickListener {
	final NotConfiguredDialogRunnable runnable;

	NotConfiguredDialogListener2(final NotConfiguredDialogRunnable runnableRef) {
		this.runnable = runnableRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}	
}
