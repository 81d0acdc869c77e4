/*
 * Holds a fixed table of named int keys that other code reads through the field names; there are
 * no methods, no changing state and no required call order. Every field is public static final
 * with an int literal initializer. That makes each one a compile-time constant, which the compiler
 * copies into each class that reads it instead of fetching it from here at run time. Declaration
 * order is unrelated to the numbers, which are listed unsorted between 2131296256 for
 * activity_horizontal_margin and 2131296370 for text_padding.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or shadow keys, and every member is static, so callers
 * write DimensionResources.name without creating an instance. Because the values are inlined, an
 * edited value stays stale in any class compiled against the old one until the whole program is
 * rebuilt together.
 */
public final class DimensionResources {

	/**
	 * Every value in this table lies above 2130837773, the largest value in DrawableResources2, so
	 * the two tables never share a number. The plain int type still lets a key from one table be
	 * passed where a key from the other is expected, and that compiles without complaint.
	 */
	public static final int action_bar_offset = 2131296344;
	public static final int medium_text = 2131296261;
	public static final int xxlarge_text = 2131296266;
	public static final int activity_vertical_margin_48dp = 2131296307;
	public static final int button_margin = 2131296345;
	public static final int text_size = 2131296264;
	public static final int activity_vertical_margin_6dp = 2131296283;
	public static final int activity_vertical_margin_no_shadow_half = 2131296285;
	public static final int showcase_radius_inner = 2131296364;
	public static final int size_list_image = 2131296366;
	public static final int layer_padding = 2131296353;
	public static final int header = 2131296293;
	public static final int abc_dropdownitem_icon_width = 2131296324;
	public static final int corner_radius = 2131296346;
	public static final int abc_text_size_button_material = 2131296331;
	public static final int abc_text_size_small_material = 2131296341;
	public static final int abc_button_padding_horizontal_material = 2131296319;
	public static final int menu_overall_padding_horizontal = 2131296299;
	public static final int padding_layout_amount = 2131296302;
	public static final int font_size_description = 2131296291;
	public static final int menu_confirm_button = 2131296297;
	public static final int abc_text_size_menu_material = 2131296340;
	public static final int abc_text_size_title_material = 2131296343;
	public static final int text_padding = 2131296370;
	public static final int dimen_default_menubar_content = 2131296289;
	public static final int abc_control_padding_material = 2131296323;
	public static final int large_text_header = 2131296295;
	public static final int gridview_padding = 2131296292;
	public static final int abc_button_padding_vertical_material = 2131296320;
	public static final int showcase_radius = 2131296363;
	/**
	 * The activity_vertical_margin_ keys do not follow the numbers in their suffixes. _0dp is
	 * 2131296279, _12dp 2131296280, _24dp 2131296281, _2dp 2131296282 and _6dp 2131296283, while
	 * _48dp and _8dp jump to 2131296307 and 2131296308. No arithmetic on one key yields another,
	 * so each must be referred to by its own name.
	 */
	public static final int activity_vertical_margin_2dp = 2131296282;
	public static final int abc_search_view_preferred_width = 2131296328;
	public static final int abc_panel_menu_list_width = 2131296327;
	public static final int abc_control_inset_material = 2131296322;
	public static final int activity_horizontal_margin = 2131296256;
	public static final int xlarge_text = 2131296265;
	public static final int medium_text_header = 2131296296;
	public static final int font_size_new_tag = 2131296349;
	public static final int abc_action_bar_progress_bar_size = 2131296270;
	public static final int half_padding = 2131296351;
	public static final int radius_default = 2131296362;
	public static final int small_text_header = 2131296303;
	public static final int line_default = 2131296354;
	public static final int spb_default_stroke_width = 2131296368;
	public static final int menu_double_padding_horizontal = 2131296298;
	public static final int abc_dropdownitem_text_padding_right = 2131296326;
	public static final int activity_vertical_margin_no_shadow = 2131296284;
	public static final int abc_text_size_body_2_material = 2131296330;
	public static final int abc_button_inset_horizontal_material = 2131296317;
	public static final int navigation_drawer_width = 2131296358;
	public static final int dialog_fixed_height_minor = 2131296276;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131296309;
	public static final int abc_text_size_subtitle_material_toolbar = 2131296271;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296312;
	public static final int abc_control_corner_material = 2131296321;
	public static final int abc_dropdownitem_text_padding_left = 2131296325;
	public static final int standard_padding = 2131296369;
	public static final int activity_vertical_margin_24dp = 2131296281;
	public static final int abc_action_button_min_width_overflow_material = 2131296316;
	public static final int xxxxlarge_text = 2131296306;
	public static final int padding_new_tag = 2131296361;
	public static final int table_row_padding = 2131296304;
	public static final int abc_text_size_large_material = 2131296338;
	public static final int abc_button_inset_vertical_material = 2131296318;
	public static final int padding_default = 2131296359;
	public static final int small_text = 2131296263;
	public static final int font_size_title = 2131296350;
	public static final int abc_search_view_text_min_width = 2131296274;
	/**
	 * The text-size keys do not rise with the size their names suggest. medium_text is 2131296261,
	 * which is below small_text at 2131296263, and xxxxlarge_text is far off at 2131296306.
	 * Comparing these ints therefore says nothing about which looked-up size is larger.
	 */
	public static final int xxxlarge_text = 2131296267;
	public static final int dialog_fixed_width_major = 2131296277;
	public static final int abc_text_size_caption_material = 2131296332;
	public static final int spb_default_stroke_separator_length = 2131296367;
	public static final int activity_vertical_margin = 2131296257;
	public static final int abc_text_size_headline_material = 2131296337;
	public static final int disabled_alpha_material_light = 2131296348;
	public static final int large_text = 2131296259;
	public static final int abc_action_button_min_height_material = 2131296314;
	public static final int abc_config_prefDialogWidth = 2131296273;
	public static final int activity_vertical_margin_0dp = 2131296279;
	public static final int height_list = 2131296352;
	public static final int margin_setting = 2131296357;
	public static final int abc_action_bar_default_padding_material = 2131296269;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131296313;
	public static final int abc_text_size_title_material_toolbar = 2131296272;
	public static final int showcase_radius_outer = 2131296365;
	public static final int abc_text_size_subhead_material = 2131296342;
	public static final int abc_action_button_min_width_material = 2131296315;
	public static final int dialog_fixed_height_major = 2131296275;
	public static final int abc_text_size_body_1_material = 2131296329;
	public static final int activity_vertical_margin_12dp = 2131296280;
	public static final int dialog_padding = 2131296288;
	public static final int abc_action_bar_default_height_material = 2131296268;
	public static final int disabled_alpha_material_dark = 2131296347;
	/**
	 * cart_row_maxWidth_string is an int key like every other field here, 2131296287, one above
	 * cart_row at 2131296286. The suffix in its name does not change its type or how callers read
	 * it.
	 */
	public static final int cart_row_maxWidth_string = 2131296287;
	public static final int abc_action_bar_stacked_max_height = 2131296310;
	public static final int menu_padding_vertical = 2131296301;
	public static final int abc_text_size_medium_material = 2131296339;
	public static final int menu_padding_horizontal = 2131296300;
	public static final int cart_row = 2131296286;
	public static final int dialog_fixed_width_minor = 2131296278;
	public static final int abc_action_bar_stacked_tab_max_width = 2131296311;
	public static final int abc_text_size_display_1_material = 2131296333;
	public static final int abc_text_size_display_2_material = 2131296334;
	public static final int abc_text_size_display_3_material = 2131296335;
	public static final int abc_text_size_display_4_material = 2131296336;
	public static final int activity_vertical_margin_8dp = 2131296308;
	public static final int dimen_default_size = 2131296290;
	public static final int horizontal_padding = 2131296294;
	public static final int margin_default = 2131296356;
	/**
	 * Because each field is a constant expression, it can serve as a case label in a switch. Two
	 * constants sharing a value would then be rejected at compile time as duplicate labels, so any
	 * new entry needs a number not already used in this table.
	 */
	public static final int xhorizontal_padding = 2131296305;
}
