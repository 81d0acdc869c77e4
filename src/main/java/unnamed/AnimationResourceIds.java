package unnamed;

public final class AnimationResourceIds {

  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_fade_in = 2130968576;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_fade_out = 2130968577;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_grow_fade_in_from_bottom = 2130968578;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_shrink_fade_out_from_bottom = 2130968579;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_slide_in_bottom = 2130968580;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_slide_in_top = 2130968581;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_slide_out_bottom = 2130968582;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int abc_slide_out_top = 2130968583;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int hold = 2130968593;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int rotateanimation = 2130968609;
  /**
   * Resource identifier for {@code Animation}
   */
  public static final int slide_out_bottom = 2130968614;
}
