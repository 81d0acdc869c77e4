/*
 * Keeps KeyActivity's page indicator in step with the selected pager page; selecting page 1 also
 * triggers ProductKeypadFragment.loadPhoto.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dravitro.smartphone.gui.KeyActivity;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerFragment fragment;

    PagerPageChangeListener(PagerFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageSelected(int index) {
        // Only indices 0 to 2 are handled; for any other index the indicator keeps its last value.
        switch(index) {
            case 0:
                KeyActivity.setPageIndicator(0);
                break;
            case 1:
                KeyActivity.setPageIndicator(1);
                ProductKeypadFragment.loadPhoto();
                break;
            case 2:
                KeyActivity.setPageIndicator(2);
        }

    }

    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
