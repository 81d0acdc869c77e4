/*
 * Handles the back control by popping the fragment back stack down to the entry named
 * MenuKeys.historyPeriod, removing that entry too.
 */
package unnamed;

import android.app.FragmentManager;
import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final TodayOperationsFragment fragment;

    BackButtonListener(TodayOperationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack(MenuKeys.historyPeriod, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
