/*
 * Handles the OK button of KeyCartClickListener's empty-cart alert; it adds no action, and the
 * alert closes by itself on click.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyCartDialogListener implements DialogInterface.OnClickListener {
	
	final KeyCartClickListener owner;
	
	EmptyCartDialogListener(KeyCartClickListener owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Do nothing.
	}
	
}
