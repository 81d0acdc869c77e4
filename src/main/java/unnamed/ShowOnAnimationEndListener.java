/*
 * Animation callback that makes the given layout visible and brings it to the front once the
 * animation ends; start and repeat events change nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.dravitro.tablet.gui.TabActivity3;

public class ShowOnAnimationEndListener implements Animation.AnimationListener {

	final TabActivity3 activity;
	final LinearLayout layout;
	
	public ShowOnAnimationEndListener(TabActivity3 activity, LinearLayout layout) {
		
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		layout.setVisibility(View.VISIBLE);
		layout.bringToFront();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}
}
