/*
 * Base for objects that shift a view vertically as its container scrolls. It owns three
 * translation calculators, one of which is picked by setMode. It also holds the state, saved
 * translation and animating flag that TranslationStateHandler and the animation listeners read and
 * write.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.TranslateAnimation;

public abstract class ScrollTranslator {
	
	protected int state = 0;
	protected int savedTranslation;
	protected boolean animating;
	protected final ScrollStrategyFixed defaultHandler;
	protected final TranslationStateHandler stateHandler;
	protected final ScrollStrategyTranslate alternateHandler;
	protected TranslationCalculator translationCalculator;
	protected View view;
	
	public ScrollTranslator(View view, int scrollStrategy) {
		this.defaultHandler = new ScrollStrategyFixed(this);
		this.stateHandler = new TranslationStateHandler(this);
		this.alternateHandler = new ScrollStrategyTranslate(this);
		this.view = view;
		this.setMode(scrollStrategy);
	}
	
	public void setMode(int scrollStrategy) {
		// A value of 0 picks the fixed strategy; every other value picks the translate strategy.
		this.translationCalculator = scrollStrategy == 0 ? this.defaultHandler : this.alternateHandler;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void translateView(int scroll) {
		// Up to API 11, a zero-length TranslateAnimation with fill-after holds the offset; later
		// versions set translationY instead.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
			TranslateAnimation animation = new TranslateAnimation(0, 0, scroll, scroll);
			animation.setFillAfter(true);
			animation.setDuration(0);
			this.view.startAnimation(animation);
		} else {
			this.view.setTranslationY(scroll);
		}
	}
	
	protected abstract int getOffset();
}
