/*
 * Sets the view's layout height on each frame and requests layout so the parent measures it again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Animation that shrinks a view to zero height and then hides it.
 */
public class CollapseAnimation extends Animation
{
	final HomeActivity activity;
	final View view;
	final int initialHeight;

	public CollapseAnimation(HomeActivity activity, View view, int initialHeight)
	{
		this.activity = activity;
		this.view = view;
		this.initialHeight = initialHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		// The last frame hides the view instead of setting its height to 0.
		if(interpolatedTime == 1)
			view.setVisibility(View.GONE);
		else
		{
			// Height falls linearly: initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 =
			// 150.
			view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds()
	{
		return true;
	}
}
