/*
 * Holds int constants that give each color name a fixed numeric id. Java copies them into each
 * reading class at compile time, so a changed value needs those classes recompiled. Names are in
 * alphabetical order, and most values rise with them from 2131623936 to 2131624044. Ten entries
 * sit in a separate higher run, from 2131624047 to 2131624056: several abc_ fields plus
 * ic_action_search_state. background here differs from AttrIds.background, so the class name
 * decides which id is meant.
 */
package unnamed;

public final class ColorIds
{
    public final static int abc_background_cache_hint_selector_material_dark = 2131624047;
    public final static int abc_background_cache_hint_selector_material_light = 2131624048;
    /**
     * Lowest value in the class. Nearby abc_ names switch between the low and high runs:
     * abc_primary_text_material_light is 2131624052, while abc_search_url_text_normal is
     * 2131623937.
     */
    public final static int abc_input_method_navigation_guard = 2131623936;
    public final static int abc_primary_text_disable_only_material_dark = 2131624049;
    public final static int abc_primary_text_disable_only_material_light = 2131624050;
    public final static int abc_primary_text_material_dark = 2131624051;
    public final static int abc_primary_text_material_light = 2131624052;
    /**
     * abc_search_url_text (2131624053) is far from its _normal, _pressed and _selected variants
     * (2131623937 to 2131623939), so no variant id can be reached by adding an offset to the base
     * id.
     */
    public final static int abc_search_url_text = 2131624053;
    public final static int abc_search_url_text_normal = 2131623937;
    public final static int abc_search_url_text_pressed = 2131623938;
    public final static int abc_search_url_text_selected = 2131623939;
    public final static int abc_secondary_text_material_dark = 2131624054;
    public final static int abc_secondary_text_material_light = 2131624055;
    public final static int accent_material_dark = 2131623940;
    public final static int accent_material_light = 2131623941;
    /**
     * This background (2131623942) and AttrIds.background (2130771981) share a name but are
     * different values; an unqualified static import of both would not compile.
     */
    public final static int background = 2131623942;
    public final static int background_app = 2131623943;
    public final static int background_floating_material_dark = 2131623944;
    public final static int background_floating_material_light = 2131623945;
    /**
     * 2131623946 is skipped between background_floating_material_light and this entry, so
     * consecutive names need not hold consecutive values.
     */
    public final static int background_material_dark = 2131623947;
    public final static int background_material_light = 2131623948;
    public final static int black = 2131623949;
    public final static int black_overlay = 2131623950;
    public final static int black_overlay_sub = 2131623951;
    public final static int blue = 2131623952;
    public final static int blue_dark = 2131623953;
    public final static int blue_gray_transparent = 2131623954;
    public final static int blue_light = 2131623955;
    public final static int blue_normal = 2131623956;

    public final static int blue_pressed = 2131623957;
    public final static int blue_transparent = 2131623958;
    public final static int bright_foreground_disabled_material_dark = 2131623959;
    public final static int bright_foreground_disabled_material_light = 2131623960;
    public final static int bright_foreground_inverse_material_dark = 2131623961;

    public final static int bright_foreground_inverse_material_light = 2131623962;
    public final static int bright_foreground_material_dark = 2131623963;
    public final static int bright_foreground_material_light = 2131623964;
    public final static int button_material_dark = 2131623965;

    public final static int button_material_light = 2131623966;
    public final static int contents_text = 2131623967;
    public final static int dialog_background = 2131623968;
    public final static int dim_foreground_disabled_material_dark = 2131623969;

    public final static int dim_foreground_disabled_material_light = 2131623970;
    public final static int dim_foreground_material_dark = 2131623971;
    public final static int dim_foreground_material_light = 2131623972;
    public final static int encode_view = 2131623973;

    public final static int green = 2131623974;
    public final static int green_complete = 2131623975;
    public final static int green_pressed = 2131623976;
    public final static int grey = 2131623977;
    public final static int grey_dark = 2131623978;
    public final static int grey_dark_pressed = 2131623979;
    public final static int grey_level1 = 2131623980;
    public final static int grey_level2 = 2131623981;
    public final static int grey_level3 = 2131623982;
    public final static int grey_level4 = 2131623983;
    public final static int grey_light = 2131623984;

    /**
     * Another skip: grey_light is 2131623984 and this entry is 2131623986, with 2131623985 held by
     * no field.
     */
    public final static int highlighted_text_material_dark = 2131623986;
    public final static int highlighted_text_material_light = 2131623987;
    public final static int hint_foreground_material_dark = 2131623988;
    public final static int hint_foreground_material_light = 2131623989;

    public final static int holo_blue = 2131623990;
    public final static int holo_blue_bright = 2131623991;
    public final static int holo_green_light = 2131623992;
    public final static int holo_orange_light = 2131623993;

    public final static int holo_red_light = 2131623994;
    /**
     * Holds the largest value in the class, 2131624056, although the entries on either side hold
     * 2131623994 and 2131623995.
     */
    public final static int ic_action_search_state = 2131624056;
    public final static int jusp = 2131623995;
    public final static int jusp_transparent = 2131623996;
    public final static int keyboard = 2131623997;

    public final static int link_text_material_dark = 2131623998;
    public final static int link_text_material_light = 2131623999;
    public final static int material_blue_grey_800 = 2131624000;
    public final static int material_blue_grey_900 = 2131624001;

    public final static int material_blue_grey_950 = 2131624002;
    public final static int material_deep_teal_200 = 2131624003;
    public final static int material_deep_teal_500 = 2131624004;
    public final static int menu = 2131624005;

    public final static int orange = 2131624006;
    public final static int possible_result_points = 2131624007;
    public final static int primary_dark_material_dark = 2131624008;
    public final static int primary_dark_material_light = 2131624009;

    public final static int primary_material_dark = 2131624010;
    public final static int primary_material_light = 2131624011;
    public final static int primary_text_default_material_dark = 2131624012;
    public final static int primary_text_default_material_light = 2131624013;

    public final static int primary_text_disabled_material_dark = 2131624014;
    public final static int primary_text_disabled_material_light = 2131624015;
    public final static int purple_progress = 2131624016;
    public final static int qrtransparent = 2131624017;

    public final static int red = 2131624018;
    public final static int red_error = 2131624019;
    public final static int red_jusp = 2131624020;
    public final static int red_jusp_pressed = 2131624021;
    public final static int red_transparent = 2131624022;

    public final static int result_minor_text = 2131624023;
    public final static int result_points = 2131624024;
    public final static int result_text = 2131624025;
    public final static int result_view = 2131624026;

    public final static int rippelColor = 2131624027;
    public final static int ripple_material_dark = 2131624028;
    public final static int ripple_material_light = 2131624029;

    public final static int secondary_text_default_material_dark = 2131624030;
    public final static int secondary_text_default_material_light = 2131624031;
    public final static int secondary_text_disabled_material_dark = 2131624032;

    public final static int secondary_text_disabled_material_light = 2131624033;
    public final static int spb_default_color = 2131624034;
    public final static int status_text = 2131624035;

    public final static int switch_thumb_normal_material_dark = 2131624036;
    public final static int switch_thumb_normal_material_light = 2131624037;
    public final static int transparent = 2131624038;
    public final static int viewfinder_laser = 2131624039;

    public final static int viewfinder_mask = 2131624040;
    public final static int white = 2131624041;
    public final static int white_fully_transparent = 2131624042;
    public final static int white_overlay = 2131624043;

    /**
     * Highest value in the low run. 2131624045 and 2131624046 are held by no field, and the values
     * from 2131624047 upward belong to the abc_ entries near the top of the list.
     */
    public final static int white_transparent = 2131624044;
}
