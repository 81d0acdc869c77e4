/*
 * Holds a second fixed table of named int keys, read by other code through the field names; like
 * DimensionResources it has no methods, no changing state and no call order to respect. Each
 * public static final field is initialized from an int literal, so every read is replaced by the
 * number at compile time. Reading such a constant does not cause this class to be initialized.
 * Values run from 2130837504 to 2130837773, are listed in no numeric order, and stay below every
 * value in DimensionResources.
 */
package unnamed;

/**
 * Final with only static members, so callers write DrawableResources2.name and never need an
 * instance. Compiled callers hold copies of the numbers, so changing a value here takes effect
 * only in classes rebuilt with it.
 */
public final class DrawableResources2 {

	/**
	 * The five rect_ constants take consecutive values, from rect_complete at 2130837732 through
	 * rect_error, rect_normal and rect_pressed to rect_progress at 2130837736, rising in the
	 * alphabetical order of their suffixes. Code that picks one by name is unaffected if these
	 * numbers change, whereas arithmetic on them depends on this exact sequence.
	 */
	public static final int rect_normal = 2130837734;
	public static final int left_panel_background_external_app_screen = 2130837691;
	/**
	 * The type_ constants form an unbroken run of six values even though they are declared far
	 * apart in this file. They are type_cash 2130837764, type_check 2130837765, type_creditcard
	 * 2130837766, type_manual 2130837767, type_other 2130837768 and type_voucher 2130837769.
	 */
	public static final int type_cash = 2130837764;
	public static final int ic_undo = 2130837680;
	public static final int ic_action_stub = 2130837668;
	public static final int tint_keybutton = 2130837760;
	/**
	 * Every constant whose name starts with abc_ falls inside 2130837504 through 2130837558. All
	 * 55 values in that span are taken by abc_ keys with no gap, starting from
	 * abc_ab_share_pack_mtrl_alpha, the smallest value in the table. A new constant given a number
	 * in that span would collide with an existing abc_ key.
	 */
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837512;
	public static final int button = 2130837573;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837514;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837553;
	public static final int abc_cab_background_top_material = 2130837517;
	public static final int ic_action_credit_card = 2130837623;
	public static final int abc_spinner_textfield_background_material = 2130837549;
	public static final int jusp_greysmall = 2130837690;
	public static final int abc_list_pressed_holo_light = 2130837538;
	public static final int cart_layout_bg = 2130837581;
	public static final int holo_button = 2130837607;
	public static final int ic_action_bluetooth_grey = 2130837613;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837545;
	public static final int indicator_autocrop = 2130837687;
	public static final int ic_action_next_item = 2130837639;
	public static final int drawer_shadow = 2130837595;
	public static final int ic_action_video = 2130837672;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837525;
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
	public static final int abc_list_focused_holo = 2130837535;
	public static final int abc_ratingbar_full_material = 2130837547;
	public static final int top_bar_button = 2130837762;
	public static final int selector_crop_button = 2130837745;
	public static final int type_other = 2130837768;
	/**
	 * ic_action_fav at 2130837627 and ic_action_fav_pressed at 2130837628 are adjacent but
	 * independent constants. Nothing here links a key to its pressed counterpart, so code that
	 * needs both must name both.
	 */
	public static final int ic_action_fav = 2130837627;
	public static final int text_area = 2130837759;
	public static final int type_creditcard = 2130837766;
	public static final int abc_list_divider_mtrl_alpha = 2130837534;
	public static final int abc_cab_background_internal_bg = 2130837516;
	/**
	 * grey_border_button_half, grey_border_button_half_normal and grey_border_button_half_pressed
	 * are three separate keys at 2130837602, 2130837603 and 2130837604. grey_border_button itself
	 * is 2130837601, so dropping a suffix by mistake still compiles and selects a different key.
	 */
	public static final int grey_border_button_half = 2130837602;
	/**
	 * icon_transaction at 2130837684 and icon_transazione at 2130837685 differ by a few letters
	 * yet hold different values. A misspelling that happens to match the other name compiles and
	 * selects the other key.
	 */
	public static final int icon_transaction = 2130837684;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837527;
	public static final int abc_list_longpressed_holo = 2130837536;
	public static final int tour_icon = 2130837763;
	public static final int ic_action_iva = 2130837630;
	public static final int abc_popup_background_mtrl_mult = 2130837546;
	public static final int type_check = 2130837765;
	public static final int abc_list_selector_holo_light = 2130837544;
	public static final int ic_drawer = 2130837674;
	public static final int bluetooth = 2130837567;
	public static final int dotted = 2130837594;
	public static final int abc_tab_indicator_material = 2130837552;
	public static final int abc_textfield_default_mtrl_alpha = 2130837555;
	public static final int ic_note_valid = 2130837676;
	public static final int abc_item_background_holo_dark = 2130837532;
	public static final int main_layout_buttons = 2130837705;
	public static final int camera_crop_width = 2130837579;
	public static final int ic_action_bill = 2130837611;
	public static final int abc_list_selector_disabled_holo_light = 2130837542;
	public static final int ic_action_drawer = 2130837625;
	public static final int ic_action_cancel = 2130837617;
	public static final int white_border_button = 2130837773;
	public static final int btn_cling_pressed = 2130837570;
	public static final int abc_btn_check_material = 2130837505;
	public static final int menu_item_last = 2130837710;
	public static final int grey_border_button_half_normal = 2130837603;
	public static final int ic_action_add_blue = 2130837609;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837524;
	public static final int main_screen_buttons = 2130837708;
	public static final int error_date_marker = 2130837597;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837523;
	public static final int abc_switch_track_mtrl_alpha = 2130837551;
	public static final int fav_title_background = 2130837598;
	public static final int ic_action_undo = 2130837669;
	public static final int red_transparent_button = 2130837738;
	public static final int progressbar = 2130837729;
	public static final int ic_action_connection_settings = 2130837622;
	public static final int ic_pencil = 2130837677;
	public static final int menu_item_simple_last = 2130837714;
	public static final int abc_item_background_holo_light = 2130837533;
	public static final int pax = 2130837719;
	public static final int apple_100 = 2130837561;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837531;
	public static final int loading_pieno = 2130837695;
	/**
	 * The tab_bg_ keys run from tab_bg_pressed at 2130837754 through tab_bg_selected 2130837755
	 * and tab_bg_selector 2130837756 to tab_bg_unselected 2130837757, with tab_text_selector next
	 * at 2130837758. The names selected and selector differ by one letter, and their values by
	 * one.
	 */
	public static final int tab_bg_selected = 2130837755;
	public static final int simple_button_selector = 2130837749;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837554;
	public static final int icon_transazione = 2130837685;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837539;
	public static final int below_shadow = 2130837562;
	public static final int dark_grey_button = 2130837592;
	public static final int ic_action_high_importance = 2130837629;
	public static final int red_button = 2130837737;
	public static final int sat_main = 2130837741;
	public static final int ic_action_cash = 2130837620;
	public static final int tab_bg_selector = 2130837756;
	public static final int abc_list_selector_background_transition_holo_light = 2130837540;
	public static final int ic_action_call = 2130837614;
	public static final int list_option_button = 2130837693;
	public static final int blue_button = 2130837565;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837530;
	public static final int share_via_barcode = 2130837748;
	public static final int tab_bg_unselected = 2130837757;
	public static final int line_gradient = 2130837692;
	public static final int ic_action_minus = 2130837637;
	public static final int abc_switch_thumb_material = 2130837550;
	public static final int jack = 2130837689;
	public static final int type_manual = 2130837767;
	public static final int logo = 2130837697;
	public static final int abc_list_pressed_holo_dark = 2130837537;
	public static final int camera_button = 2130837577;
	public static final int notification = 2130837717;
	public static final int abc_list_selector_disabled_holo_dark = 2130837541;
	public static final int custom_toast_border = 2130837591;
	/**
	 * empty holds the nonzero value 2130837596 like every other key here. A comparison with 0 will
	 * never match it.
	 */
	public static final int empty = 2130837596;
	public static final int tint_keycanc = 2130837761;
	public static final int cling_button_bg = 2130837589;
	public static final int green_button = 2130837600;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837556;
	public static final int ic_action_bluetooth = 2130837612;
	public static final int tab_bg_pressed = 2130837754;
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837506;
	public static final int loading_vuoto = 2130837696;
	public static final int abc_spinner_mtrl_am_alpha = 2130837548;
	public static final int cling = 2130837587;
	public static final int rect_error = 2130837733;
	public static final int border = 2130837568;
	public static final int ic_action_previous_item = 2130837649;
	public static final int camera_crop_height = 2130837578;
	public static final int ic_launcher = 2130837675;
	public static final int ic_action_add = 2130837608;
	public static final int btn_cling_normal = 2130837569;
	public static final int rect_complete = 2130837732;
	public static final int ic_action_ok = 2130837644;
	public static final int main_screen_amount_layout = 2130837707;
	public static final int ic_action_printer = 2130837651;
	public static final int main_layout_buttons_selected = 2130837706;
	public static final int ic_rotate_right = 2130837679;
	public static final int rect_progress = 2130837736;
	public static final int blue_button_rounded = 2130837566;
	public static final int menu_item_simple = 2130837713;
	public static final int oval_green_button = 2130837718;
	/**
	 * The send keys sit together at 2130837661 through 2130837664 even though they are declared
	 * apart from one another. They are ic_action_send, ic_action_send_now, ic_action_send_pressed
	 * and ic_action_send_white.
	 */
	public static final int ic_action_send_pressed = 2130837663;
	public static final int rect_pressed = 2130837735;
	public static final int ic_action_note = 2130837641;
	public static final int connection_settings_rounded_button = 2130837590;
	public static final int button_normal = 2130837574;
	public static final int menu_item_selected = 2130837711;
	public static final int receipt = 2130837731;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837507;
	public static final int abc_btn_default_mtrl_shape = 2130837508;
	public static final int abc_btn_radio_material = 2130837509;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837510;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837511;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837513;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837515;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837518;
	public static final int abc_edit_text_material = 2130837519;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837520;
	public static final int abc_ic_clear_mtrl_alpha = 2130837521;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837522;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837526;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837528;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837529;
	public static final int abc_list_selector_holo_dark = 2130837543;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837557;
	public static final int abc_textfield_search_material = 2130837558;
	public static final int above_shadow = 2130837559;
	public static final int black_button = 2130837563;
	public static final int btn_crop_normal = 2130837571;
	public static final int btn_crop_selected = 2130837572;
	public static final int circle = 2130837584;
	public static final int circle_blue = 2130837585;
	public static final int circled_quantity_button = 2130837586;
	public static final int cling_bleached = 2130837588;
	public static final int grey_border_button = 2130837601;
	public static final int grey_border_button_half_pressed = 2130837604;
	public static final int hand = 2130837605;
	public static final int ic_action_audio = 2130837610;
	public static final int ic_action_cash_register = 2130837621;
	public static final int ic_action_fav_pressed = 2130837628;
	public static final int ic_action_printer_white = 2130837652;
	public static final int ic_action_profile = 2130837653;
	public static final int ic_action_send = 2130837661;
	public static final int ic_action_send_now = 2130837662;
	public static final int ic_action_send_white = 2130837664;
	public static final int ic_rotate_left = 2130837678;
	public static final int list_selector = 2130837694;
	/**
	 * logo, logo_grey, logo_jusp, logohome, logohome_scale and logotipo occupy the six consecutive
	 * values 2130837697 through 2130837702. The names with and without an underscore are distinct
	 * keys, so logohome and logo_grey cannot stand in for each other.
	 */
	public static final int logo_grey = 2130837698;
	public static final int logo_jusp = 2130837699;
	public static final int logohome = 2130837700;
	public static final int logohome_scale = 2130837701;
	public static final int logotipo = 2130837702;
	public static final int main_buttons = 2130837704;
	public static final int menu_item = 2130837709;
	public static final int menu_item_selected_last = 2130837712;
	public static final int paymenttype = 2130837721;
	public static final int sat_item = 2130837740;
	public static final int scrollbar_handle_holo_dark = 2130837742;
	public static final int scrollbar_handle_holo_light = 2130837743;
	public static final int send_button = 2130837746;
	public static final int switchdevice = 2130837753;
	public static final int tab_text_selector = 2130837758;
	public static final int type_voucher = 2130837769;
	public static final int usb = 2130837770;
	/**
	 * usb at 2130837770 and users at 2130837771 sit near the top of the range, below
	 * white_border_button at 2130837773, the largest value. Where a constant appears in this list
	 * has no effect on any number, so a new entry can go anywhere as long as its value is not
	 * already used.
	 */
	public static final int users = 2130837771;
}
