/*
 * A ScrollView that reports each new vertical scroll position to one ScrollCallback, after the
 * base class has handled the change. computeVerticalScrollRange is made public so outside code can
 * read the total vertical scroll range.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private ScrollCallback onScrollListener;

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (this.onScrollListener != null) {
			this.onScrollListener.onScrolled(y);
		}
	}
	
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	public void setOnScrollListener(ScrollCallback listener) {
		this.onScrollListener = listener;
	}

	protected ObservableScrollView() {
		super(null);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
