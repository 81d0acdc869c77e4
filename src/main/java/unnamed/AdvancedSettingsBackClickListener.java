package unnamed;

import android.app.FragmentManager;
import android.view.View;

class AdvancedSettingsBackClickListener implements View.OnClickListener
{
	final AdvancedSettingsFragment fragment;

	AdvancedSettingsBackClickListener(AdvancedSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// The inclusive pop also removes the printerFunctions entry itself, not just the entries
		// above it.
		fragment.getFragmentManager().popBackStack(MenuKeys.printerFunctions, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}
