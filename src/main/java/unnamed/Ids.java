/*
 * Names integer constants in ascending order of value; because each is a static final int set from
 * a literal, the compiler copies its value into the classes that read it, so changing one means
 * recompiling them.
 */
package unnamed;

public final class Ids {
    public static final int activity_screen_slide = 2131755008;
    public static final int alertdialog = 2131755010;
    public static final int batch = 2131755011;
    public static final int capture = 2131755013;
    public static final int cart = 2131755014;
    public static final int encode = 2131755016;
    public static final int history = 2131755018;
    public static final int home_activity__t = 2131755019;
    public static final int login = 2131755021;
    public static final int products = 2131755025;
}
