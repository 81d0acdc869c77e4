/*
 * Maps each drawable name the app uses to an int identifier, as public static final fields with no
 * methods around them. Values share the high half 0x7f02 and run from 0x7f020000 to 0x7f02010e,
 * with unused numbers in between. Most fields carry their number inline and are compile-time
 * constants that referencing classes copy in. Thirty-five are blank finals given their number in
 * the static initializer at the bottom, which runs once when the class is first initialized, so
 * reads of those go through this class at run time.
 */
package unnamed;

/** Resource ids of the app's drawables. */

public final class DrawableResources {
	/**
	 * The abc_ fields hold the lowest block, 0x7f020000 through 0x7f020036, one number per field
	 * with no gap.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
	public static final int abc_btn_check_material = 0x7f020001;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020002;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020003;
	public static final int abc_btn_default_mtrl_shape = 0x7f020004;
	public static final int abc_btn_radio_material = 0x7f020005;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020006;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020007;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020008;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f020009;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000a;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000b;
	public static final int abc_cab_background_internal_bg = 0x7f02000c;
	public static final int abc_cab_background_top_material = 0x7f02000d;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000e;
	public static final int abc_edit_text_material = 0x7f02000f;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020010;
	public static final int abc_ic_clear_mtrl_alpha = 0x7f020011;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020012;
	public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020013;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020014;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020015;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020016;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020017;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020018;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020019;
	public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001a;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001b;
	public static final int abc_item_background_holo_dark = 0x7f02001c;
	public static final int abc_item_background_holo_light = 0x7f02001d;
	public static final int abc_list_divider_mtrl_alpha = 0x7f02001e;
	public static final int abc_list_focused_holo = 0x7f02001f;
	public static final int abc_list_longpressed_holo = 0x7f020020;
	public static final int abc_list_pressed_holo_dark = 0x7f020021;
	public static final int abc_list_pressed_holo_light = 0x7f020022;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f020023;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f020024;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f020025;
	public static final int abc_list_selector_disabled_holo_light = 0x7f020026;
	public static final int abc_list_selector_holo_dark = 0x7f020027;
	public static final int abc_list_selector_holo_light = 0x7f020028;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020029;
	public static final int abc_popup_background_mtrl_mult = 0x7f02002a;
	public static final int abc_ratingbar_full_material = 0x7f02002b;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f02002c;
	public static final int abc_spinner_textfield_background_material = 0x7f02002d;
	public static final int abc_switch_thumb_material = 0x7f02002e;
	public static final int abc_switch_track_mtrl_alpha = 0x7f02002f;
	public static final int abc_tab_indicator_material = 0x7f020030;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f020031;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f020032;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f020033;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020034;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020035;
	public static final int abc_textfield_search_material = 0x7f020036;
	/**
	 * add_faved at 0x7f020038 shows the first gap: 0x7f020037 has no field. Nor do 0x7f020039 and
	 * 0x7f02003a before black_button at 0x7f02003b.
	 */
	public static final int add_faved = 0x7f020038;
	public static final int black_button = 0x7f02003b;
	public static final int blank = 0x7f02003c;
	public static final int blue_button = 0x7f02003d;
	public static final int blue_button_rounded = 0x7f02003e;
	/**
	 * bluetooth is the first blank final. Its value 0x7f02003f comes from the static block and
	 * falls between blue_button_rounded at 0x7f02003e and btn_crop_normal at 0x7f020043, so values
	 * still rise with the names in this stretch.
	 */
	public static final int bluetooth;
	public static final int btn_crop_normal = 0x7f020043;
	public static final int btn_crop_selected = 0x7f020044;
	public static final int calendar = 0x7f020047;
	public static final int camera = 0x7f020048;
	/**
	 * camera_crop_height and camera_crop_width take the adjacent values 0x7f02004a and 0x7f02004b,
	 * both assigned in the static block. 0x7f020049 and 0x7f02004d have no field.
	 */
	public static final int camera_crop_height;
	public static final int camera_crop_width;
	public static final int cart = 0x7f02004c;
	public static final int chargeoff = 0x7f02004e;
	public static final int checkmark = 0x7f02004f;
	public static final int circle = 0x7f020050;
	public static final int circled_quantity_button = 0x7f020052;
	public static final int custom_toast_border = 0x7f020057;
	public static final int default_button = 0x7f020059;
	public static final int dotted = 0x7f02005a;
	public static final int drawer_shadow = 0x7f02005b;
	public static final int empty;
	public static final int error_date_marker = 0x7f02005d;
	public static final int gear = 0x7f02005f;
	public static final int green_button = 0x7f020060;
	public static final int hardware = 0x7f020066;
	public static final int ic_action_add = 0x7f020068;
	public static final int ic_action_add_blue = 0x7f020069;
	/**
	 * ic_action_bill gets 0x7f02006b only at class initialization, so it is not a constant
	 * expression. Code that switches on drawable ids can use ic_action_call as a case label but
	 * not ic_action_bill.
	 */
	public static final int ic_action_bill;
	public static final int ic_action_call = 0x7f02006e;
	public static final int ic_action_camera;
	public static final int ic_action_camera_white = 0x7f020070;
	public static final int ic_action_cancel;
	public static final int ic_action_cancel_selected = 0x7f020072;
	public static final int ic_action_cancel_state = 0x7f020073;
	public static final int ic_action_cash = 0x7f020074;
	public static final int ic_action_credit_card;
	public static final int ic_action_delete = 0x7f020078;
	public static final int ic_action_edit = 0x7f02007a;
	public static final int ic_action_high_importance = 0x7f02007d;
	public static final int ic_action_iva = 0x7f02007e;
	public static final int ic_action_left_white;
	public static final int ic_action_library_white = 0x7f020080;
	public static final int ic_action_list;
	public static final int ic_action_list_selected;
	public static final int ic_action_mail = 0x7f020083;
	public static final int ic_action_menu = 0x7f020084;
	public static final int ic_action_minus = 0x7f020085;
	public static final int ic_action_minus_blue = 0x7f020086;
	public static final int ic_action_next_item = 0x7f020087;
	public static final int ic_action_no_results = 0x7f020088;
	public static final int ic_action_note_empty;
	public static final int ic_action_note_fill;
	public static final int ic_action_payment = 0x7f02008d;
	public static final int ic_action_paymenttype;
	public static final int ic_action_pen_white = 0x7f02008f;
	public static final int ic_action_plug = 0x7f020090;
	public static final int ic_action_previous_item = 0x7f020091;
	public static final int ic_action_print = 0x7f020092;
	public static final int ic_action_profile = 0x7f020095;
	public static final int ic_action_refresh = 0x7f020096;
	public static final int ic_action_refresh_clicked = 0x7f020097;
	/**
	 * ic_action_refresh_white, set to 0x7f020098 in the static block, lies between
	 * ic_action_refresh_clicked at 0x7f020097 and ic_action_search at 0x7f020099.
	 */
	public static final int ic_action_refresh_white;
	public static final int ic_action_search = 0x7f020099;
	public static final int ic_action_search_cancel_white = 0x7f02009a;
	public static final int ic_action_search_seleted = 0x7f02009b;
	public static final int ic_action_search_state = 0x7f02009c;
	public static final int ic_action_send = 0x7f02009d;
	public static final int ic_action_send_now = 0x7f02009e;
	public static final int ic_action_send_pressed = 0x7f02009f;
	public static final int ic_action_settings = 0x7f0200a1;
	public static final int ic_action_star = 0x7f0200a2;
	public static final int ic_action_star_white = 0x7f0200a3;
	public static final int ic_action_undo = 0x7f0200a5;
	/**
	 * ic_action_v, assigned 0x7f0200a6, sits between ic_action_undo at 0x7f0200a5 and
	 * ic_action_vertical at 0x7f0200a7. 0x7f0200a4, after ic_action_star_white, is unused.
	 */
	public static final int ic_action_v;
	public static final int ic_action_vertical = 0x7f0200a7;
	public static final int ic_action_video = 0x7f0200a8;
	public static final int ic_delete = 0x7f0200a9;
	public static final int ic_drawer = 0x7f0200aa;
	/**
	 * ic_launcher is set to 0x7f0200ab in the static block like the other blank finals. 0x7f0200ac
	 * has no field; the next is ic_pencil at 0x7f0200ad.
	 */
	public static final int ic_launcher;
	public static final int ic_pencil = 0x7f0200ad;
	public static final int ic_rotate_left = 0x7f0200ae;
	public static final int ic_rotate_right = 0x7f0200af;
	public static final int ic_undo = 0x7f0200b0;
	public static final int icon_activity = 0x7f0200b1;
	public static final int icon_report = 0x7f0200b2;
	public static final int icon_settings;
	public static final int icon_transaction = 0x7f0200b4;
	public static final int icon_transazione = 0x7f0200b5;
	/**
	 * indicator through jusp_greysmall are five consecutive blank finals holding the unbroken run
	 * 0x7f0200b6 to 0x7f0200ba, all set in the static block.
	 */
	public static final int indicator;
	public static final int indicator_autocrop;
	public static final int indicator_selected;
	public static final int jack;
	public static final int jusp_greysmall;
	public static final int line_gradient = 0x7f0200bc;
	public static final int list_option_button = 0x7f0200bd;
	/**
	 * logo at 0x7f0200c1 follows list_option_button at 0x7f0200bd, leaving 0x7f0200be to
	 * 0x7f0200c0 without a field.
	 */
	public static final int logo = 0x7f0200c1;
	public static final int logohome = 0x7f0200c4;
	public static final int logohome_scale = 0x7f0200c5;
	public static final int mail = 0x7f0200c7;
	public static final int main_buttons = 0x7f0200c8;
	public static final int main_layout_buttons = 0x7f0200c9;
	public static final int main_layout_buttons_selected = 0x7f0200ca;
	public static final int main_screen_amount_layout = 0x7f0200cb;
	public static final int main_screen_buttons = 0x7f0200cc;
	public static final int menu_item = 0x7f0200cd;
	public static final int menu_item_last = 0x7f0200ce;
	public static final int menu_item_selected = 0x7f0200cf;
	public static final int menu_item_selected_last = 0x7f0200d0;
	public static final int menu_item_simple = 0x7f0200d1;
	public static final int menu_item_simple_last = 0x7f0200d2;
	public static final int normal = 0x7f0200d3;
	public static final int note = 0x7f0200d4;
	public static final int notification = 0x7f0200d5;
	public static final int oval_green_button = 0x7f0200d6;
	/**
	 * pax and paxmenu take 0x7f0200d7 and 0x7f0200d8, directly after oval_green_button at
	 * 0x7f0200d6 and before paymenttype at 0x7f0200d9.
	 */
	public static final int pax;
	public static final int paxmenu;
	public static final int paymenttype = 0x7f0200d9;
	public static final int phone = 0x7f0200da;
	public static final int photo = 0x7f0200db;
	public static final int pressed = 0x7f0200dc;
	public static final int preview_basic = 0x7f0200dd;
	public static final int preview_expert = 0x7f0200de;
	public static final int printer = 0x7f0200df;
	public static final int printerdark;
	public static final int progressbar = 0x7f0200e1;
	public static final int quit = 0x7f0200e2;
	/**
	 * receipt, set to 0x7f0200e3 in the static block, follows quit at 0x7f0200e2. After it the
	 * inline values jump to red_button at 0x7f0200e9.
	 */
	public static final int receipt;
	public static final int red_button = 0x7f0200e9;
	public static final int refresh_btn = 0x7f0200eb;
	public static final int selector = 0x7f0200f0;
	public static final int selector_crop_button = 0x7f0200f1;
	public static final int send_button = 0x7f0200f2;
	public static final int share = 0x7f0200f3;
	public static final int star_black = 0x7f0200f6;
	public static final int star_white = 0x7f0200f7;
	public static final int support = 0x7f0200f8;
	public static final int switchdevice = 0x7f0200f9;
	public static final int tint_keybutton = 0x7f020100;
	public static final int tint_keycanc = 0x7f020101;
	public static final int top_bar_button = 0x7f020102;
	/**
	 * The six type_ fields are blank finals set in the static block to the consecutive values
	 * 0x7f020104 through 0x7f020109, followed by usb at 0x7f02010a. 0x7f020103, between
	 * top_bar_button at 0x7f020102 and type_cash, has no field.
	 */
	public static final int type_cash;
	public static final int type_check;
	public static final int type_creditcard;
	public static final int type_manual;
	public static final int type_other;
	public static final int type_voucher;
	public static final int usb;
	public static final int users = 0x7f02010b;
	public static final int warning;
	/**
	 * white_cursor holds the largest value, 0x7f02010e. users at 0x7f02010b and warning at
	 * 0x7f02010c precede it, and 0x7f02010d has no field.
	 */
	public static final int white_cursor = 0x7f02010e;

	static {
		// Assigns each of the thirty-five blank finals exactly once, as Java requires of a static
		// final without an initializer; a missing or doubled assignment fails to compile. The
		// lines keep the same name order as the declarations, so each value can be checked against
		// its neighbours in the list above.
		bluetooth = 0x7f02003f;
		camera_crop_height = 0x7f02004a;
		camera_crop_width = 0x7f02004b;
		empty = 0x7f02005c;
		ic_action_bill = 0x7f02006b;
		ic_action_camera = 0x7f02006f;
		ic_action_cancel = 0x7f020071;
		ic_action_credit_card = 0x7f020077;
		ic_action_left_white = 0x7f02007f;
		ic_action_list = 0x7f020081;
		ic_action_list_selected = 0x7f020082;
		ic_action_note_empty = 0x7f02008a;
		ic_action_note_fill = 0x7f02008b;
		ic_action_paymenttype = 0x7f02008e;
		ic_action_refresh_white = 0x7f020098;
		ic_action_v = 0x7f0200a6;
		ic_launcher = 0x7f0200ab;
		icon_settings = 0x7f0200b3;
		indicator = 0x7f0200b6;
		indicator_autocrop = 0x7f0200b7;
		indicator_selected = 0x7f0200b8;
		jack = 0x7f0200b9;
		jusp_greysmall = 0x7f0200ba;
		pax = 0x7f0200d7;
		paxmenu = 0x7f0200d8;
		printerdark = 0x7f0200e0;
		receipt = 0x7f0200e3;
		// The type_ assignments run from 0x7f020104 up to 0x7f020109 with no gap, and usb follows
		// at 0x7f02010a. Giving any of them a number already held by another field would make the
		// two names compare equal wherever ids are compared as ints.
		type_cash = 0x7f020104;
		type_check = 0x7f020105;
		type_creditcard = 0x7f020106;
		type_manual = 0x7f020107;
		type_other = 0x7f020108;
		type_voucher = 0x7f020109;
		usb = 0x7f02010a;
		warning = 0x7f02010c;
	}
}
