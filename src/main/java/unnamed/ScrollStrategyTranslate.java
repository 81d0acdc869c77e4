package unnamed;

/**
 * Quick return: the view leaves while the content scrolls on and slides back as soon as it
 * scrolls back (the owner's TranslationStateHandler).
 */
class ScrollStrategyTranslate implements TranslationCalculator {

	final ScrollTranslator owner;

	ScrollStrategyTranslate(ScrollTranslator owner) {
		this.owner = owner;
	}

	@Override
	public int computeTranslation(int scrolled, int height) {
		return owner.stateHandler.computeTranslation(scrolled, height);
	}
}
