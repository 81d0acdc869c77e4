/*
 * Dialog button handler that reads the checkbox inside the given view. When it is checked, it
 * turns the cart manager's GPS request flag off; unchecked leaves the flag unchanged.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.dravitro.smartphone.gui.LoginActivity;

public class RememberCredentialsDialogListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;
	final View view;
	
	public RememberCredentialsDialogListener(LoginActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (((CheckBox) view.findViewById(ViewIds.checkbox))
				.isChecked()) {
            CartManager.getInstance().setGpsRequest(false);
        }
	}

}
