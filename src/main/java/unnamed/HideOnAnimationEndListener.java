/*
 * Animation callback that sets the given layout to GONE once the animation ends, so the layout
 * stays visible while it animates out and then stops taking layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.dravitro.tablet.gui.TabActivity3;

public class HideOnAnimationEndListener implements Animation.AnimationListener {

	final TabActivity3 activity;
	final LinearLayout layout;
	
	public HideOnAnimationEndListener(TabActivity3 activity, LinearLayout layout) {
		
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		layout.setVisibility(View.GONE);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}
}
