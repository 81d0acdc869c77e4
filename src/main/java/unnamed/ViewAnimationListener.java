/*
 * Animation listener that posts a DelayedHandlerRunnable to the view at start when
 * AnimationHelper.shouldPostCallbacks approves, and a DelayedCallRunnable at end. The pending flag
 * set at start decides whether the end callback is posted.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {
    
    View view;
    private boolean pending = false;

    public ViewAnimationListener(View view, Animation anim){
        if(view != null && anim != null){
            this.view = view; 
        }
    }

    @Override
    public void onAnimationStart(Animation anim)  {
    	pending = AnimationHelper.shouldPostCallbacks(this.view, anim);
        if(pending) {
            this.view.post(new DelayedHandlerRunnable(this));
        }
        
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if(pending) {
            this.view.post(new DelayedCallRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        
    }
}
