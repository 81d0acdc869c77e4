/*
 * Passes one scroll position to every callback in the list, in insertion order; a callback added
 * twice is called twice.
 */
package unnamed;

import java.util.ArrayList;

public class ScrollCallbackList extends ArrayList<ScrollCallback> implements ScrollCallback {
	
	public void addListener(ScrollCallback listener) {
		this.add(listener);
	}

	@Override
	public void onScrolled(int scrollPos) {
		for(ScrollCallback callback: this) {
			callback.onScrolled(scrollPos);
		}
	}
}
