package unnamed;

import android.animation.ValueAnimator;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

public class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final DynamicListView listView;
	
	
	public InvalidateOnUpdateListener(DynamicListView ls) {
	
			this.listView = ls;
	
	}
	
	
	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {

		/*
		 * Si occupa di invalidare ad ogni aggiornamento di valore dell'animator
		 */
		listView.invalidate();
		
	}

}
