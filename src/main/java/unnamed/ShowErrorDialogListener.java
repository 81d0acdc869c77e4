/*
 * OK handler for the error dialog from ShowErrorRunnable. Its empty body means OK just closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ShowErrorDialogListener implements DialogInterface.OnClickListener {
	final ShowErrorRunnable runnable;
	
	ShowErrorDialogListener(ShowErrorRunnable runnableRef) {
		this.runnable = runnableRef;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
