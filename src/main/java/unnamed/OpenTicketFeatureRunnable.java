/*
 * Puts the ticket resource string into a single-entry arguments Bundle under the shared command
 * key and swaps the detail fragment into the features list container. The entry is pushed under
 * MenuKeys.posFeatures so DetailBackClickListener can pop back through it.
 * executePendingTransactions applies the change at once instead of on a later loop.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * Opens FeatureDetailFragment with the ticket label, which selects FeatureTicketTask there.
 */
class OpenTicketFeatureRunnable implements Runnable {
    OpenTicketFeatureRunnable(FeaturesFragment featuresFragment) {
        this.fragment = featuresFragment;
    }

    @Override
    public void run() {

        FeatureDetailFragment detailFragment = new FeatureDetailFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString(fragment.commandKey, fragment.getString(ResourceIds.listview_settings_advanced_ticket));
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
