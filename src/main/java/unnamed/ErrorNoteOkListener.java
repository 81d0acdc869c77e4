/*
 * Handles the OK button of the ErrorNoteRunnable alert; it takes no action beyond the dialog
 * closing on click.
 */
package unnamed;

import android.content.DialogInterface;

class ErrorNoteOkListener implements DialogInterface.OnClickListener {
	
	final ErrorNoteRunnable owner;
	
	ErrorNoteOkListener(ErrorNoteRunnable owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		/* do nothing */
	}
	
}
