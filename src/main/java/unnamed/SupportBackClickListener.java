package unnamed;

import android.view.View;

/**
 * Back label handler that pops the fragment manager's back stack.
 */
class SupportBackClickListener implements View.OnClickListener {
    final SupportFragment2 fragment;

    SupportBackClickListener(SupportFragment2 supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public void onClick(View view) {
        // Returns to the previous fragment. An empty back stack leaves the screen unchanged.
        this.fragment.getFragmentManager().popBackStack();
    }
}
