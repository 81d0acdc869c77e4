/*
 * Click listener for a description dialog button that refuses blank text.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.TabActivity1;

public class ValidatedTextClick implements View.OnClickListener {
	
	final EditText input;
	final AlertDialog dialog;
	final TabActivity1 activity;
	
	public ValidatedTextClick (TabActivity1 activity, EditText input, AlertDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Blank or whitespace-only input puts an error on the field and keeps the dialog open;
		// unlike DialogTextConfirmClick, it never stores null.
		if(input.getText().toString().trim().isEmpty()){
			input.setError(activity.getResources().getString(ResourceIds.batch_description_error));
		} else {
			activity.description = input.getText().toString();
			// Accepted text is stored untrimmed, the note label turns green and the dialog is
			// dismissed.
			activity.noteView.setTextColor(activity.getResources().getColor(ColorIds.green_pressed));
			dialog.dismiss();
		}
	}
}
