/*
 * Menu action that adds a PrinterSettingsFragment into the slide navigator container, on the back
 * stack under the setup-printer name. It is skipped while the activity is finishing.
 */
package unnamed;

import android.app.FragmentTransaction;

class OpenSlideRunnable implements Runnable {
	final AdvancedSettingsFragment fragment;

	OpenSlideRunnable(AdvancedSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!this.fragment.getActivity().isFinishing()) {
			this.fragment.getFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(ViewIds.slideNavigator, new PrinterSettingsFragment()).addToBackStack(MenuKeys.setupPrinter).commit();
			// Runs the committed add immediately instead of waiting for the next main-loop pass.
			this.fragment.getFragmentManager().executePendingTransactions();
		}
	}
}
