/*
 * Shows the main ViewPager, whose pages come from CartManager.loadMainViews through a
 * PagerFragmentAdapter kept in the fragment. Each onCreateView inflates the pager layout, binds
 * the adapter and a PagerPageChangeListener to the new pager, refreshes it and resets the page
 * indicator to the first page.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.smartphone.gui.KeyActivity;

public class PagerFragment extends Fragment {
    public PagerFragmentAdapter pagerAdapter = null;
    private ViewPager pager = null;

    public PagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_pager, container, false);
        // The adapter is built once and kept across later onCreateView calls; each new view's pager is bound to it.
        if(this.pagerAdapter == null) {
            this.pagerAdapter = new PagerFragmentAdapter(this, this.getActivity().getFragmentManager(), CartManager.getInstance().loadMainViews(this.getActivity()));
        }

        ViewPager viewPager = (ViewPager)view.findViewById(WidgetIds.pager);
        // Binding is skipped only when the pager found is the one already stored.
        if(this.pager != viewPager) {
            this.pager = viewPager;
            this.pager.setAdapter(this.pagerAdapter);
            this.pager.setOnPageChangeListener(new PagerPageChangeListener(this));
        }

        this.pagerAdapter.notifyDataSetChanged();
        // The indicator is reset to 0, matching page index 0 in PagerPageChangeListener.
        KeyActivity.setPageIndicator(0);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
