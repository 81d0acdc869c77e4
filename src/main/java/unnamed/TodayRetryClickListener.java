package unnamed;

import android.view.View;
import android.widget.Toast;

class TodayRetryClickListener implements View.OnClickListener {

    final TodayOperationsFragment fragment;

    TodayRetryClickListener(TodayOperationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked again on every tap. A new task is created each time because an
        // AsyncTask can execute only once.
        if(fragment.isNetworkAvailable()) {
            new TodayOperationsLoadTask (fragment).execute();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(ResourceIds.error_network), Toast.LENGTH_SHORT).show();
        }
    }
}
