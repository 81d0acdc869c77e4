/*
 * Handles the drop animation of a drag on a DynamicListView, keeping the list disabled while the
 * animation runs and restoring normal state when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dravitro.smartphone.DragNDrop.DynamicListView;

public class DragEndAnimatorListener extends AnimatorListenerAdapter {

	final DynamicListView listView;
	final View hoverView;

	
	public DragEndAnimatorListener(DynamicListView ls, View hw) {

			this.listView = ls;
			this.hoverView = hw;
	
	}

	
	@Override public void onAnimationStart(Animator animation) { listView.setEnabled(false); }

	@Override
	public void onAnimationEnd(Animator animation) {

		// -1 marks no item, which is the value ListScrollListener checks for before it treats a
		// drag as active.
		DynamicListView.setBelowId(listView, -1);
		DynamicListView.setDraggedId(listView, -1);
		DynamicListView.setAboveId(listView, -1);

		// The hover view becomes visible again only after the animation has finished.
		hoverView.setVisibility(View.VISIBLE);
		DynamicListView.setHoverDrawable(listView, null);
		listView.setEnabled(true);
		listView.invalidate();

	}

}
