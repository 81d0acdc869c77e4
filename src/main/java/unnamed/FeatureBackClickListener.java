/*
 * Back button handler for the features list: it pops the back stack inclusively through the entry
 * named MenuKeys.other, which leaves the features screen.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

class FeatureBackClickListener implements View.OnClickListener {
    FeatureBackClickListener(FeaturesFragment featuresFragment) {
        this.fragment = featuresFragment;
    }


    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack(MenuKeys.other, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    final FeaturesFragment fragment;
}
