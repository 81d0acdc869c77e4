/*
 * Holds one int identifier for each named app color, as public static final fields with no
 * methods, so other code only reads it by name. All values share the high half 0x7f0e and differ
 * in the low sixteen bits. Most fields get their number inline and are compile-time constants that
 * referencing classes copy into their own code. Eight are blank finals given their number by the
 * static initializer at the end, which runs once when the class is first initialized.
 */
package unnamed;

/** Resource ids of the app's colors. */

public final class ColorResources {
	/**
	 * Fields follow name order, not value order. This first field holds 0x7f0e006f, while
	 * abc_input_method_navigation_guard two lines down holds 0x7f0e0000, so values cannot be
	 * assumed to rise down the list.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e006f;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f0e0070;
	/**
	 * 0x7f0e0000 is the smallest value here. From it the low half climbs to 0x7f0e0079 on
	 * text_selector, with numbers such as 0x7f0e001f and 0x7f0e0020 held by no field.
	 */
	public static final int abc_input_method_navigation_guard = 0x7f0e0000;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f0e0071;
	public static final int abc_primary_text_disable_only_material_light = 0x7f0e0072;
	public static final int abc_primary_text_material_dark = 0x7f0e0073;
	public static final int abc_primary_text_material_light = 0x7f0e0074;
	public static final int abc_search_url_text = 0x7f0e0075;
	public static final int abc_search_url_text_normal = 0x7f0e0001;
	public static final int abc_search_url_text_pressed = 0x7f0e0002;
	public static final int abc_search_url_text_selected = 0x7f0e0003;
	public static final int abc_secondary_text_material_dark = 0x7f0e0076;
	public static final int abc_secondary_text_material_light = 0x7f0e0077;
	public static final int accent_material_dark = 0x7f0e0004;
	public static final int accent_material_light = 0x7f0e0005;
	public static final int background = 0x7f0e0006;
	public static final int background_app = 0x7f0e0007;
	public static final int background_floating_material_dark = 0x7f0e0008;
	public static final int background_floating_material_light = 0x7f0e0009;
	public static final int background_list_back = 0x7f0e000a;
	public static final int background_material_dark = 0x7f0e000b;
	public static final int background_material_light = 0x7f0e000c;
	public static final int black = 0x7f0e000d;
	public static final int black_overlay = 0x7f0e000e;
	public static final int black_overlay_sub = 0x7f0e000f;
	public static final int blue = 0x7f0e0010;
	public static final int blue_dark = 0x7f0e0011;
	public static final int blue_gray_transparent = 0x7f0e0012;
	public static final int blue_light = 0x7f0e0013;
	public static final int blue_normal = 0x7f0e0014;
	public static final int blue_pressed = 0x7f0e0015;
	public static final int blue_transparent = 0x7f0e0016;
	public static final int bright_foreground_disabled_material_dark = 0x7f0e0017;
	public static final int bright_foreground_disabled_material_light = 0x7f0e0018;
	public static final int bright_foreground_inverse_material_dark = 0x7f0e0019;
	public static final int bright_foreground_inverse_material_light = 0x7f0e001a;
	public static final int bright_foreground_material_dark = 0x7f0e001b;
	public static final int bright_foreground_material_light = 0x7f0e001c;
	public static final int button_material_dark = 0x7f0e001d;
	public static final int button_material_light = 0x7f0e001e;
	public static final int dim_foreground_disabled_material_dark = 0x7f0e0021;
	public static final int dim_foreground_disabled_material_light = 0x7f0e0022;
	public static final int dim_foreground_material_dark = 0x7f0e0023;
	public static final int dim_foreground_material_light = 0x7f0e0024;
	/**
	 * Declared without an initializer, so as a blank final it must be assigned exactly once in the
	 * static block. Because its value is then not a constant expression, other classes read it at
	 * run time rather than copying the number in, and it cannot be used as a switch case label.
	 */
	public static final int green;
	public static final int green_complete = 0x7f0e0027;
	public static final int green_pressed = 0x7f0e0028;
	/**
	 * grey and grey_dark are also blank finals. Their values 0x7f0e0029 and 0x7f0e002a fill the
	 * slots between green_pressed at 0x7f0e0028 and grey_dark_pressed at 0x7f0e002b, so inline and
	 * static values form one numbering.
	 */
	public static final int grey;
	public static final int grey_dark;
	public static final int grey_dark_pressed = 0x7f0e002b;
	public static final int grey_level1 = 0x7f0e002c;
	public static final int grey_level2 = 0x7f0e002d;
	public static final int grey_level3 = 0x7f0e002e;
	public static final int grey_level4;
	public static final int grey_light = 0x7f0e0030;
	public static final int grey_light_background = 0x7f0e0031;
	public static final int highlighted_text_material_dark = 0x7f0e0032;
	public static final int highlighted_text_material_light = 0x7f0e0033;
	public static final int hint_foreground_material_dark = 0x7f0e0034;
	public static final int hint_foreground_material_light = 0x7f0e0035;
	public static final int holo_blue_bright = 0x7f0e0037;
	public static final int holo_green_light = 0x7f0e0038;
	public static final int holo_orange_light = 0x7f0e0039;
	public static final int holo_red_light = 0x7f0e003a;
	public static final int jusp;
	public static final int jusp_transparent = 0x7f0e003c;
	public static final int keyboard = 0x7f0e003d;
	public static final int link_text_material_dark = 0x7f0e003e;
	public static final int link_text_material_light = 0x7f0e003f;
	public static final int material_blue_grey_800 = 0x7f0e0040;
	public static final int material_blue_grey_900 = 0x7f0e0041;
	public static final int material_blue_grey_950 = 0x7f0e0042;
	public static final int material_deep_teal_200 = 0x7f0e0043;
	public static final int material_deep_teal_500 = 0x7f0e0044;
	public static final int menu = 0x7f0e0045;
	public static final int orange;
	public static final int primary_dark_material_dark = 0x7f0e0048;
	public static final int primary_dark_material_light = 0x7f0e0049;
	public static final int primary_material_dark = 0x7f0e004a;
	public static final int primary_material_light = 0x7f0e004b;
	public static final int primary_text_default_material_dark = 0x7f0e004c;
	public static final int primary_text_default_material_light = 0x7f0e004d;
	public static final int primary_text_disabled_material_dark = 0x7f0e004e;
	public static final int primary_text_disabled_material_light = 0x7f0e004f;
	public static final int purple_progress = 0x7f0e0050;
	/**
	 * red is set to 0x7f0e0052 in the static block. 0x7f0e0051, just after purple_progress, has no
	 * field, and neither do 0x7f0e0057 through 0x7f0e005a before rippelColor.
	 */
	public static final int red;
	public static final int red_error = 0x7f0e0053;
	public static final int red_jusp = 0x7f0e0054;
	public static final int red_jusp_pressed = 0x7f0e0055;
	public static final int red_transparent = 0x7f0e0056;
	public static final int rippelColor = 0x7f0e005b;
	public static final int ripple_material_dark = 0x7f0e005c;
	public static final int ripple_material_light = 0x7f0e005d;
	public static final int secondary_text_default_material_dark = 0x7f0e005e;
	public static final int secondary_text_default_material_light = 0x7f0e005f;
	public static final int secondary_text_disabled_material_dark = 0x7f0e0060;
	public static final int secondary_text_disabled_material_light = 0x7f0e0061;
	public static final int switch_thumb_normal_material_dark = 0x7f0e0064;
	public static final int switch_thumb_normal_material_light = 0x7f0e0065;
	public static final int text_selector = 0x7f0e0079;
	public static final int transparent = 0x7f0e0066;
	public static final int white;
	public static final int white_fully_transparent = 0x7f0e006a;
	public static final int white_overlay = 0x7f0e006b;
	public static final int white_transparent = 0x7f0e006c;
	public static final int yellow = 0x7f0e006d;
	/**
	 * yellow_dark at 0x7f0e006e sits just below the run from 0x7f0e006f upward, which in this
	 * class only the abc_ fields and text_selector use.
	 */
	public static final int yellow_dark = 0x7f0e006e;

	static {
		// Assigns the eight blank finals declared above; leaving one out or assigning one twice
		// will not compile. An inline value changed above, by contrast, stays at its old number
		// inside classes compiled against it until they are rebuilt.
		green = 0x7f0e0026;
		grey = 0x7f0e0029;
		grey_dark = 0x7f0e002a;
		grey_level4 = 0x7f0e002f;
		jusp = 0x7f0e003b;
		orange = 0x7f0e0046;
		red = 0x7f0e0052;
		white = 0x7f0e0069;
	}
}
