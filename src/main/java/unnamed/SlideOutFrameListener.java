package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * The category picker of the product dialog is gone once it has slid out.
 */
public class SlideOutFrameListener implements Animation.AnimationListener {
	final TabActivity3 activity;

	public SlideOutFrameListener(TabActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.categoriesFrame.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
