/*
 * Maps a scroll amount and a view height to the translation to apply.
 */
package unnamed;

public interface TranslationCalculator {
	int computeTranslation(int scrolled, int height);
}
