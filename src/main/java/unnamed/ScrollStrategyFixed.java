package unnamed;

/**
 * The view moves with the content until it is out of sight.
 */
class ScrollStrategyFixed implements TranslationCalculator {

	final ScrollTranslator owner;

	ScrollStrategyFixed(ScrollTranslator owner) {
		this.owner = owner;
	}

	@Override
	public int computeTranslation(int scrolled, int height) {
		return Math.max(scrolled, -height);
	}
}
