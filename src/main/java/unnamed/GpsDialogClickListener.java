package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.dravitro.tablet.LoginActivity;

/**
 * Continue on the GPS-off notice; with its "remember" box checked the notice is not shown again.
 */
public class GpsDialogClickListener implements DialogInterface.OnClickListener
{
	final LoginActivity activity;
	final View view;

	public GpsDialogClickListener(LoginActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (((CheckBox) view.findViewById(ViewIds.checkbox)).isChecked())
			CartManager.getInstance().setGpsRequest(false);
	}
}
