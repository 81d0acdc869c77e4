/*
 * Back button handler for the feature detail screen: it pops the back stack inclusively through
 * MenuKeys.posFeatures, the name the Open feature runnables push the detail fragment under.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    DetailBackClickListener(FeatureDetailFragment featureDetailFragment) {
        this.fragment = featureDetailFragment;
    }


    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack(MenuKeys.posFeatures, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    final FeatureDetailFragment fragment;
}
