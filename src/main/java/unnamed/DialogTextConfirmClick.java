/*
 * Dialog button listener that saves the typed text as TabActivity1.description and then cancels
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dravitro.tablet.gui.TabActivity1;

public class DialogTextConfirmClick implements DialogInterface.OnClickListener{

	final EditText input;
	final TabActivity1 activity;
	
	public DialogTextConfirmClick (TabActivity1 activity, EditText input) {
		this.activity = activity;
		this.input = input;
	};
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Blank or whitespace-only input sets the description to null; otherwise the untrimmed
		// text is kept, e.g. " note " stays " note ".
		if(input.getText().toString().trim().isEmpty()){
			activity.description = null;
		} else {
			activity.description = input.getText().toString();
		}
		dialog.cancel();
	}
}
