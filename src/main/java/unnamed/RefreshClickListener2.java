package unnamed;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final BookedPaymentsFragment fragment;


    RefreshClickListener2(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Creates a new task on each click, because one AsyncTask instance can run only once.
        new BookedFragmentLoadTask(fragment).execute();
    }
}
