/*
 * Holds two int ids, device_filter and preferences, with no behavior.
 */
package unnamed;

public final class Xml {
  public static final int device_filter = 2131099648;
  public static final int preferences = 2131099649;

}
