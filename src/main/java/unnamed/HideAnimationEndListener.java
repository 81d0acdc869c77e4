/*
 * Ends a hide animation by clearing the tracker's animating flag and returning it to state 1,
 * where it follows further downward scrolling.
 */
package unnamed;

import android.view.animation.Animation;

class HideAnimationEndListener extends BaseAnimationEndListener {
	
	final TranslationStateHandler owner;
	
	HideAnimationEndListener(TranslationStateHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.owner.animating = false;
		this.owner.owner.state = 1;
	}
}
