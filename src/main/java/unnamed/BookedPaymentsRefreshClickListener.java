package unnamed;

import android.view.View;

class BookedPaymentsRefreshClickListener implements View.OnClickListener {
    final BookedPaymentsFragment fragment;


    BookedPaymentsRefreshClickListener(BookedPaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Creates a new task on each click, because one AsyncTask instance can run only once.
        new BookedFragmentLoadTask(fragment).execute();
    }
}
