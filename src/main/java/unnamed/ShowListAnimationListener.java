/*
 * Builds the category picker when the animation starts. A CategoryAdapter over the activity's
 * category list is wrapped in a HeaderListAdapter and set on the content view if that view is an
 * AbsListView. The overlay gets an OverlayClickListener and scroll trackers are attached. For an
 * AbsListScrollHelper, the activity also gets the scroll listener and CategorySelectionListener.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dravitro.tablet.gui.TabActivity3;

public class ShowListAnimationListener implements Animation.AnimationListener {

	final TabActivity3 activity;
	final FrameLayout layout;
	
	public ShowListAnimationListener(TabActivity3 activity, FrameLayout layout) {
		
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		
		activity.categoryPickerAdapter = new CategoryAdapter(activity, TabActivity3.getCategoryList(activity));
		
		if (activity.contentView instanceof AbsListView) {
			
			// The value passed to HeaderListAdapter is 3 for a GridView and 1 for any other
			// AbsListView.
			int header = 0;
			
			if (activity.contentView instanceof GridView) {
				header = 3;
			} else {
				header = 1;
			}
			
			((AbsListView)activity.contentView).setAdapter(new HeaderListAdapter(activity.categoryPickerAdapter, header));
		}
		
		TabActivity3.getOverlayView(activity).setOnClickListener(new OverlayClickListener(this));
		
		ScrollHelper scrollHelper = ScrollHelper.create(activity.contentView);
		scrollHelper.createTracker(activity.quickReturnBottomTarget, 1);
		scrollHelper.createTracker(TabActivity3.getOverlayView(activity), 0, TabActivity3.dpToPx(activity, 50.0F));
		
		if (scrollHelper instanceof AbsListScrollHelper) {
			
			activity.scrollHelper = (AbsListScrollHelper)scrollHelper;
			// The activity itself is cast to AbsListView.OnScrollListener, so TabActivity3 must
			// implement it or this throws ClassCastException.
			activity.scrollHelper.addOnScrollListener((AbsListView.OnScrollListener)activity);
			(activity.scrollHelper).setOnItemClickListener(new CategorySelectionListener(this));
		}
		
		// Done on start rather than end, so the layout is on top for the whole animation.
		layout.bringToFront();
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}
}
