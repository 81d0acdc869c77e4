/*
 * Leaves the printer settings form by popping the MenuKeys.setupPrinter back-stack entry and every
 * entry above it, since POP_BACK_STACK_INCLUSIVE includes the named one.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

// event listener
class SettingsBackClickListener implements View.OnClickListener
{
	final PrinterSettingsFragment fragment;

	SettingsBackClickListener(PrinterSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.getFragmentManager().popBackStack(MenuKeys.setupPrinter, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}
