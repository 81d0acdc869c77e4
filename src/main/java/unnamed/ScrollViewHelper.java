package unnamed;

import android.view.View;

/**
 * ScrollHelper for an ObservableScrollView: its scroll offset moves each tracked view.
 */
class ScrollViewHelper extends ScrollHelper {

	private final ScrollCallbackList callbacks = new ScrollCallbackList();

	ScrollViewHelper(ObservableScrollView scrollView) {
		scrollView.setOnScrollListener(callbacks);
	}

	@Override
	public ScrollTranslator createTracker(View view, int displacement) {
		return createTracker(view, displacement, 0);
	}

	@Override
	public ScrollTranslator createTracker(View view, int displacement, int scrollStrategy) {
		Tracker tracker = new Tracker(view, displacement, scrollStrategy);
		callbacks.addListener(tracker);
		return tracker;
	}

	static class Tracker extends ScrollTranslator implements ScrollCallback {
		final int displacement;
		int scrollY;

		Tracker(View view, int displacement, int scrollStrategy) {
			super(view, scrollStrategy);
			this.displacement = displacement;
		}

		@Override
		protected int getOffset() {
			return scrollY;
		}

		@Override
		public void onScrolled(int scrollPos) {
			scrollY = scrollPos;
			int translation = translationCalculator.computeTranslation(-getOffset(), view.getHeight());
			translateView(displacement == 0 ? translation : -translation);
		}
	}
}
