package unnamed;

import android.content.DialogInterface;

// event listener
class AdvancedAlertOkListener implements DialogInterface.OnClickListener
{
	final AdvancedSettingsFragment fragment;

	AdvancedAlertOkListener(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Nothing runs here; the AlertDialog closes itself when a button is tapped.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
