package unnamed;

import android.view.animation.Animation;

/**
 * An animation listener that only acts when the animation ends.
 */
abstract class BaseAnimationEndListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
