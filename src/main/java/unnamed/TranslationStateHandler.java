/*
 * Runs a state machine held in the owner's fields. State 0 passes the scroll through until it
 * falls below -height. State 1 tracks the lowest value while the scroll keeps falling, and any
 * rise moves to 2. State 2 animates the view back if it is still offset, and the end of that
 * animation sets 3. In 3, a drop of more than 2 below the saved value animates the view away, and
 * the end of that animation returns to 1. A positive scroll in 2 or 3 resets to 0.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.TranslateAnimation;

class TranslationStateHandler implements TranslationCalculator {
	
	final ScrollTranslator owner;
	
	TranslationStateHandler(ScrollTranslator owner) {
		this.owner = owner;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public int computeTranslation(int scrolled, int height) {
		TranslateAnimation animation;
		
		switch (owner.state) {
		case 0:
			// With height 100, a scroll of -50 passes through, while -120 saves -120 and moves to
			// state 1.
			if (scrolled < -height) { //Scroll down
				owner.savedTranslation = scrolled;
				owner.state = 1;
			}
			return scrolled;
		case 1:
			// Any rise, such as -150 to -140, leaves this state for 2.
			if (scrolled <= owner.savedTranslation) {
				owner.savedTranslation = scrolled;
				return scrolled;
			}
			owner.state = 2;
			return scrolled;
		case 2:
			if (scrolled > 0) { //Top scrolling
				owner.state = 0;
				return scrolled;
			} else if (0 < -height) {
				owner.savedTranslation = scrolled;
				owner.state = 1;
				return 0;
			} 
			
			//Apply translation if necessary
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && (owner.view.getTranslationY() != 0) && !owner.animating) {
				owner.animating = true;
				animation = new TranslateAnimation(0, 0, -height, 0);
				animation.setFillAfter(true);
				animation.setDuration(250);
				owner.view.startAnimation(animation);
				animation.setAnimationListener(new ShowAnimationEndListener(this, scrolled));
				return 0;
			}
			
			return 0;
		case 3:
			if (scrolled < owner.savedTranslation - 2  && !owner.animating) {
				//Hide it!
				owner.animating = true;
				animation = new TranslateAnimation(0, 0, 0, -height);
				animation.setFillAfter(true);
				animation.setDuration(250);
				animation.setAnimationListener(new HideAnimationEndListener(this));
				owner.view.startAnimation(animation);
				return 0;
			} 
			
			if (scrolled > 0) { //Top scrolling
				owner.state = 0;
				return scrolled;
			} else if (0 < -height) {
				owner.savedTranslation = scrolled;
				owner.state = 1;
				return 0;
			}

			owner.savedTranslation = scrolled;
			
			return 0;
			
		default:
			return 0;
		}
	}
}
