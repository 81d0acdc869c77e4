/*
 * Abstract base whose passes() returns false unless a subclass overrides it.
 */
package unnamed;

public abstract class PassCheck {
	public boolean passes() {
		return false;
	};
}
