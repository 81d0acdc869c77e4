/*
 * Ends a show animation. It clears the animating flag, stores the scroll position captured when
 * the animation started as the saved translation, and moves the tracker to state 3.
 */
package unnamed;

import android.view.animation.Animation;

class ShowAnimationEndListener extends BaseAnimationEndListener {
	
	final TranslationStateHandler owner;
	final int restoreTranslation;
	
	ShowAnimationEndListener(TranslationStateHandler owner, int restoreTranslation) {
		this.owner = owner;
		this.restoreTranslation = restoreTranslation;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		this.owner.owner.animating = false;
		this.owner.owner.savedTranslation = this.restoreTranslation;
		this.owner.owner.state = 3;
	}
}
