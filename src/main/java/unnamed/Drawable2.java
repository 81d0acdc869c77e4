/*
 * Holds one named integer constant, which the compiler inlines wherever it is read.
 */
package unnamed;

public final class Drawable2 {
    public static final int beep = 2131165184;
}
