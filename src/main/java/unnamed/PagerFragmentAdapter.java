/*
 * Turns the list of page types from CartManager.loadMainViews into pager fragments. getItem
 * creates a new fragment for the type at a position, and getCount is the list's size.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    List pages;
    final PagerFragment fragment;

    public PagerFragmentAdapter(PagerFragment fragment, FragmentManager fm, List pages) {
        super(fm);
        this.fragment = fragment;
        // The page list is read from CartManager for the fragment's activity.
        this.pages = CartManager.getInstance().loadMainViews(fragment.getActivity());
    }

    public Fragment getItem(int currentPosition) {
        Fragment fragment2 = null;
        if(currentPosition < pages.size()) {
            // Types are compared by identity; a position past the list, or a type not listed here,
            // returns null. For example, with pages [PAGER_GRID, PAGER_KEY], position 0 gives a
            // ProductsFragment and position 1 a ProductKeypadFragment.
            if(pages.get(currentPosition) == (PagerType.PAGER_BASIC)) {
                fragment2 = new AmountKeypadFragment();
            } else if(pages.get(currentPosition) == (PagerType.PAGER_GRID)) {
                fragment2 = new ProductsFragment();
            } else if(pages.get(currentPosition) == PagerType.PAGER_KEY) {
                fragment2 = new ProductKeypadFragment();
            } else if(pages.get(currentPosition) == PagerType.PAGER_LIST) {
                fragment2 = new ProductListFragment();
            } else if(pages.get(currentPosition) == PagerType.PAGER_BOOK) {
                fragment2 = new BookedFragment();
            }
        }

        return fragment2;
    }

    public int getCount() {
        return this.pages.size();
    }
}
