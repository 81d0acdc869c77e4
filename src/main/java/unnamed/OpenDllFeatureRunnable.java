/*
 * Opens FeatureDetailFragment for the dll label, which makes that fragment start DllTask with
 * true. The new fragment replaces the features list container and is pushed under
 * MenuKeys.posFeatures, which DetailBackClickListener pops back through.
 * executePendingTransactions applies the change at once.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;

class OpenDllFeatureRunnable implements Runnable {
    OpenDllFeatureRunnable(FeaturesFragment featuresFragment) {
        this.fragment = featuresFragment;
    }

    @Override
    public void run() {
        FeatureDetailFragment detailFragment = new FeatureDetailFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(fragment.commandKey, fragment.getString(ResourceIds.listview_settings_advanced_dll));
        detailFragment.setArguments(bundle);

        // No transaction is committed while the activity is finishing.
        if (!fragment.getActivity().isFinishing()) {
            fragment.getFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(ViewIds.featuresListRL, detailFragment, MenuKeys.posFeatures)
                    .addToBackStack(MenuKeys.posFeatures)
                    .commit();

            fragment.getFragmentManager().executePendingTransactions();
        }
    }

    final FeaturesFragment fragment;
}
