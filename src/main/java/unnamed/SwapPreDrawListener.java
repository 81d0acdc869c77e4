/*
 * One-shot pre-draw hook run after two cells swap during a drag: it hides the dragged item's view,
 * shifts the drag offset by movedUp, and slides the displaced cell into its new place.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

public class SwapPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final DynamicListView listView;
	final ViewTreeObserver observer;
	final long belowId;
	final int deltaY;
	final int movedUp;
	
	
	public SwapPreDrawListener(DynamicListView ls, ViewTreeObserver obs, long bId, int mUp, int dy) {
		
		this.listView = ls;
		this.observer = obs;
		this.belowId = bId;
		this.movedUp = mUp;
		this.deltaY = dy;
		
	}

	
	@Override
	public boolean onPreDraw() {

		// Removed first so the work runs for a single frame only.
		observer.removeOnPreDrawListener(this);
		
		// Vecchia cella
		View belowView = listView.getViewForId(belowId);

		// Attuale cella
		View mobileView = listView.getViewForId(DynamicListView.getDraggedId(listView));

		if (mobileView != null)
			mobileView.setVisibility(View.INVISIBLE);
		
		DynamicListView.setDragOffset(listView, DynamicListView.getDragOffset(listView) + movedUp);

		// Push in basso (nuova posizione disponibile)
		int bottom = belowView.getTop();
		// The offset is deltaY minus the new top; 200 and 120 give 80, which is then animated back
		// to 0 over 150 ms.
		belowView.setTranslationY((deltaY - bottom));
	
		// Animazione della push
		ObjectAnimator animator = ObjectAnimator.ofFloat(belowView, View.TRANSLATION_Y, 0);
		animator.setDuration(150);
		animator.start();

		return true;

	}

}
