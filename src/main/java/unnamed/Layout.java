/*
 * Maps names to integer constants, listed in strictly ascending order of value with gaps between
 * some neighbours. The class keeps no state and has no methods; other code reads the fields
 * directly. Each field is a static final int set from a literal, so the compiler inlines its value
 * into every class that refers to it. Editing a value here therefore has no effect on callers that
 * are already compiled until they are rebuilt too.
 */
package unnamed;

/**
 * Declared final so nothing can extend it; every member is static, so no instance is needed to
 * read them.
 */
public final class Layout {
    /**
     * The first entries run without gaps, each one more than the previous, up to 2130903061
     * further down. No value in that range is unused, so a new constant placed among them would
     * repeat an existing one.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_expanded_menu_layout = 2130903049;
    public static final int abc_list_menu_item_checkbox = 2130903050;
    public static final int abc_list_menu_item_icon = 2130903051;
    public static final int abc_list_menu_item_layout = 2130903052;
    public static final int abc_list_menu_item_radio = 2130903053;
    public static final int abc_popup_menu_item_layout = 2130903054;
    public static final int abc_screen_content_include = 2130903055;
    public static final int abc_screen_simple = 2130903056;
    public static final int abc_screen_simple_overlay_action_mode = 2130903057;
    public static final int abc_screen_toolbar = 2130903058;
    public static final int abc_search_dropdown_item_icons_2line = 2130903059;
    public static final int abc_search_view = 2130903060;
    public static final int abc_simple_dropdown_hint = 2130903061;
    /**
     * From here the sequence skips values: actionbar is 2130903062 and the next field is
     * 2130903065, so 2130903063 and 2130903064 are not assigned in this class.
     */
    public static final int actionbar = 2130903062;
    public static final int actionbar_detail = 2130903065;
    public static final int activity_device = 2130903076;
    public static final int activity_device_custom = 2130903077;
    public static final int activity_device_custom_row = 2130903078;
    public static final int activity_home_activity__t = 2130903080;
    public static final int activity_integration = 2130903081;
    public static final int activity_lastpayment = 2130903083;
    public static final int activity_login = 2130903086;
    /**
     * Ids also declares a field named activity_screen_slide, with value 2131755008. The two are
     * separate constants, so a reference must name the class to get the intended one, and
     * statically importing both names would leave the bare name ambiguous.
     */
    public static final int activity_screen_slide = 2130903095;
    public static final int app_picker_list_item = 2130903102;
    public static final int bookmark_picker_list_item = 2130903103;
    /**
     * capture also exists in Ids with value 2131755013, which differs from the 2130903104 here;
     * qualify the class when reading it.
     */
    public static final int capture = 2130903104;
    public static final int cart_2 = 2130903105;
    public static final int cart_row = 2130903106;
    public static final int connection_state_message = 2130903107;
    public static final int connection_state_message_integration = 2130903108;
    public static final int connection_state_message_menu = 2130903109;
    public static final int cropimage = 2130903110;
    public static final int custom_cash_transaction_dialog = 2130903112;
    public static final int custom_category_list_item = 2130903113;
    public static final int custom_select_image_popup = 2130903114;
    public static final int custom_toast = 2130903115;
    public static final int dialog_add_product_to_favorites = 2130903116;
    public static final int dialog_create_product = 2130903117;
    public static final int dialog_create_product_list_item = 2130903118;
    public static final int dialog_date_picker = 2130903119;
    public static final int dialog_description = 2130903120;
    public static final int dialog_edit_categories = 2130903121;
    public static final int dialog_edit_category = 2130903122;
    public static final int dialog_email = 2130903123;
    public static final int dialog_gps = 2130903124;
    public static final int dialog_new_user = 2130903126;
    public static final int dialog_prompt_edittext = 2130903127;
    public static final int dialog_qr_scanner = 2130903128;
    public static final int dialog_ticket = 2130903129;
    public static final int edit_product_dialog = 2130903133;
    /**
     * encode is another name shared with Ids, where its value is 2131755016 rather than
     * 2130903134.
     */
    public static final int encode = 2130903134;
    public static final int fragment_edit_layout = 2130903137;
    public static final int fragment_home_1 = 2130903141;
    public static final int fragment_home_2 = 2130903142;
    public static final int fragment_home_2_item = 2130903143;
    public static final int fragment_home_3 = 2130903144;
    public static final int fragment_overlay = 2130903151;
    public static final int fragment_screen_slide_page = 2130903156;
    public static final int handy = 2130903159;
    public static final int help = 2130903160;
    public static final int history_list_item = 2130903161;
    public static final int list_item_single_choice = 2130903162;
    public static final int listview_bluetooth = 2130903163;
    public static final int listview_booked_payment = 2130903164;
    public static final int listview_payments = 2130903168;
    public static final int listview_product = 2130903171;
    public static final int listview_profile = 2130903173;
    /**
     * From main at 2130903175 to the last field, the values run again without gaps, each exactly
     * one more than the field before it.
     */
    public static final int main = 2130903175;
    public static final int menu = 2130903176;
    public static final int menu_bt_devices = 2130903177;
    public static final int menu_history = 2130903178;
    public static final int menu_last_operation = 2130903179;
    public static final int menu_list_operation = 2130903180;
    public static final int menu_list_operation_row = 2130903181;
    public static final int menu_payment_details = 2130903182;
    public static final int menu_reports = 2130903183;
    public static final int menu_send_email = 2130903184;
    public static final int menu_settings = 2130903185;
    public static final int menu_settings_device = 2130903186;
    public static final int menu_settings_features = 2130903187;
    public static final int menu_settings_features_row = 2130903188;
    public static final int menu_settings_payment_methods = 2130903189;
    public static final int menu_settings_printer = 2130903190;
    public static final int menu_settings_printer_row = 2130903191;
    public static final int menu_settings_selected_feature = 2130903192;
    public static final int menu_single_day_operation = 2130903193;
    public static final int menu_support = 2130903194;
    public static final int menu_users = 2130903195;
    /**
     * The four payment_dialog entries take consecutive values 2130903196 to 2130903199, in the
     * order step1, step2, step3, step_sign.
     */
    public static final int payment_dialog_step1 = 2130903196;
    public static final int payment_dialog_step2 = 2130903197;
    public static final int payment_dialog_step3 = 2130903198;
    public static final int payment_dialog_step_sign = 2130903199;
    public static final int search_book_contents = 2130903200;
    public static final int search_book_contents_header = 2130903201;
    public static final int search_book_contents_list_item = 2130903202;
    public static final int select_dialog_listview_item = 2130903203;
    public static final int share = 2130903204;
    public static final int showcase_button = 2130903205;
    public static final int support_simple_spinner_dropdown_item = 2130903206;
    public static final int tab1 = 2130903207;
    public static final int tab2 = 2130903208;
    public static final int tab3 = 2130903209;
    public static final int tab_text = 2130903210;
    public static final int tabs_bg = 2130903211;
    public static final int tags_icon = 2130903212;
    /**
     * This is the largest value in the class, 2130903213; a field appended after it would need a
     * larger value to keep the ascending order that every earlier field follows.
     */
    public static final int today_operations = 2130903213;
}
