/*
 * Callback that receives each new vertical scroll position.
 */
package unnamed;

public interface ScrollCallback {
	void onScrolled(int scrollPos);
}
