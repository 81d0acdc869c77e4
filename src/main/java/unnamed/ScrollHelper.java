/*
 * Chooses a scroll helper for a container. An AbsListView gets an AbsListScrollHelper and a
 * ScrollView gets a ScrollViewHelper, while any other ViewGroup throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

public abstract class ScrollHelper {
	
	public abstract ScrollTranslator createTracker(View view, int displacement);
	public abstract ScrollTranslator createTracker(View view, int displacement, int scrollStrategy);
	
	public static ScrollHelper create(ViewGroup viewGroup) {
		ScrollHelper scrollHelper;
		
		if (viewGroup instanceof AbsListView) {
			scrollHelper = new AbsListScrollHelper((AbsListView)viewGroup);
		} else if (viewGroup instanceof ScrollView) {
			// A ScrollView that is not an ObservableScrollView fails this cast with
			// ClassCastException.
			scrollHelper = new ScrollViewHelper((ObservableScrollView)viewGroup);
		} else {
			throw new UnsupportedOperationException("Invalid viewGroup instance. It must be a subclass of AbsListView or ObservableScrollView");
		}
		
		return scrollHelper;
	}
}
