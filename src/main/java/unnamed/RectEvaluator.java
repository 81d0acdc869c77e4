/*
 * TypeEvaluator for Rect animations that interpolates each edge linearly between the start and end
 * rectangles, creating a new Rect for every frame.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {


	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {

		return interpolate(fraction, (Rect)startValue, (Rect)endValue);

	}
	
	
	public Rect interpolate(float fraction, Rect startValue, Rect endValue) {

		return new Rect(

				interpolate(startValue.left, endValue.left, fraction), 
				interpolate(startValue.top, endValue.top, fraction),
				interpolate(startValue.right, endValue.right, fraction), 
				interpolate(startValue.bottom, endValue.bottom, fraction));

		
	}
	
	
	// n = previous + (next–previous)*percent
	public int interpolate(int startValue, int endValue, float fraction) {

		// Truncates toward zero: fraction 0.5 from 10 to 21 gives 15.5, which is stored as 15.
		return (int)(startValue + (endValue - startValue) * fraction);

	}

}
