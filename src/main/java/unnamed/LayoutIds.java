/*
 * Gives layouts named int ids as static finals, with no methods and no other state. Some fields
 * get a literal in their declaration and the rest are blank finals set in the static block below.
 * Both kinds share one numbering from 2130903040 to 2130903214 that rises in declaration order,
 * with gaps such as 2130903075 then 2130903079. No value here equals one in WidgetIds or MiscIds,
 * whose ranges start higher.
 */
package unnamed;

/**
 * Layout resource id constants.
 */
public final class LayoutIds {
	/**
	 * A field with a literal initializer is a compile-time constant, so the compiler copies its
	 * value into each class that reads it. After changing such a value, recompile those readers
	 * too, or they keep the old number.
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
	/**
	 * Closes the unbroken abc_ run of 22 fields, 2130903040 through 2130903061, one step per
	 * field. The next value, 2130903062, goes to actionbar in the static block.
	 */
	public static final int abc_simple_dropdown_hint = 2130903061;
	/**
	 * A blank final: it must be assigned exactly once in the static block, here to 2130903062, or
	 * the class does not compile, so removing the field means removing that assignment as well.
	 */
	public static final int actionbar;
	public static final int actionbar_advanced = 2130903063;
	public static final int actionbar_cart;
	public static final int actionbar_detail;
	public static final int actionbar_menu;
	public static final int actionbar_only_text;
	public static final int actionbar_payment;
	public static final int activity_advanced;
	public static final int activity_advanceddetail;
	/**
	 * Set by literal while its neighbours activity_advanceddetail and activity_bluetooth are blank
	 * finals. Moving a field between the two kinds changes whether readers get its value inlined
	 * at compile time.
	 */
	public static final int activity_batch = 2130903071;
	public static final int activity_bluetooth;
	public static final int activity_booked;
	public static final int activity_cart;
	public static final int activity_chosenpayments;
	public static final int activity_device_smartphone;
	public static final int activity_key;
	public static final int activity_lastpayment_smartphone;
	public static final int activity_listpayments;
	public static final int activity_login_smartphone;
	public static final int activity_main = 2130903088;
	public static final int activity_menu;
	public static final int activity_paymenttype;
	public static final int activity_printer;
	public static final int activity_profile = 2130903092;
	public static final int activity_receipt = 2130903093;
	public static final int activity_report;
	public static final int activity_select;
	public static final int activity_settings;
	public static final int activity_settingsview;
	public static final int activity_share;
	public static final int activity_sign = 2130903100;
	public static final int activity_support;
	public static final int cropimage_smartphone;
	public static final int custom_select_image_popup;
	public static final int dialog_email = 2130903123;
	public static final int dialog_gps;
	public static final int dialog_listview;
	public static final int dialog_ticket_smartphone;
	public static final int dragndroplistview = 2130903131;
	public static final int dragview_item;
	public static final int fragment_booked;
	public static final int fragment_cart;
	public static final int fragment_footer;
	public static final int fragment_gridproducts;
	public static final int fragment_gridproducts_raw;
	public static final int fragment_integrationapp;
	public static final int fragment_key;
	public static final int fragment_keyproducts;
	public static final int fragment_listproducts;
	public static final int fragment_main = 2130903149;
	public static final int fragment_navigation_drawer;
	public static final int fragment_overlay;
	public static final int fragment_pager;
	public static final int fragment_profile = 2130903153;
	public static final int fragment_receipt;
	public static final int fragment_report = 2130903155;
	public static final int fragment_sign;
	public static final int fragment_support;
	public static final int listview_bluetooth;
	public static final int listview_booked_smartphone;
	public static final int listview_cart_smartphone;
	public static final int listview_category_smartphone;
	public static final int listview_payments_smartphone;
	public static final int listview_paymenttype_smartphone;
	public static final int listview_product_smartphone;
	public static final int listview_profile;
	public static final int listview_profile_img;
	public static final int select_dialog_listview_item;
	public static final int support_simple_spinner_dropdown_item = 2130903206;
	/**
	 * Shares its name with WidgetIds.toolbar but holds 2130903214 against 2131690096, so code that
	 * reaches both must qualify the name with its class.
	 */
	public final static int toolbar = 2130903214;

	// These ids are assigned at class initialization, so they are not compile-time constants
	static {
		// Reading one of these blank finals from another class first runs this block, so outside
		// code never sees them at their default zero. Reading a literal-initialized field does not
		// run it, since that value is inlined.
		actionbar = 2130903062;
		actionbar_cart = 2130903064;
		actionbar_detail = 2130903065;
		actionbar_menu = 2130903066;
		actionbar_only_text = 2130903067;
		actionbar_payment = 2130903068;
		activity_advanced = 2130903069;
		activity_advanceddetail = 2130903070;
		activity_bluetooth = 2130903072;
		activity_booked = 2130903073;
		activity_cart = 2130903074;
		activity_chosenpayments = 2130903075;
		activity_device_smartphone = 2130903079;
		activity_key = 2130903082;
		activity_lastpayment_smartphone = 2130903084;
		activity_listpayments = 2130903085;
		activity_login_smartphone = 2130903087;
		activity_menu = 2130903089;
		activity_paymenttype = 2130903090;
		activity_printer = 2130903091;
		activity_report = 2130903094;
		activity_select = 2130903096;
		activity_settings = 2130903097;
		activity_settingsview = 2130903098;
		activity_share = 2130903099;
		activity_support = 2130903101;
		// cropimage_smartphone at 2130903111 follows activity_support at 2130903101, so a value
		// cannot be inferred from its position in this list.
		cropimage_smartphone = 2130903111;
		custom_select_image_popup = 2130903114;
		dialog_gps = 2130903124;
		dialog_listview = 2130903125;
		dialog_ticket_smartphone = 2130903130;
		dragview_item = 2130903132;
		fragment_booked = 2130903135;
		fragment_cart = 2130903136;
		fragment_footer = 2130903138;
		fragment_gridproducts = 2130903139;
		fragment_gridproducts_raw = 2130903140;
		fragment_integrationapp = 2130903145;
		fragment_key = 2130903146;
		fragment_keyproducts = 2130903147;
		fragment_listproducts = 2130903148;
		fragment_navigation_drawer = 2130903150;
		fragment_overlay = 2130903151;
		fragment_pager = 2130903152;
		// fragment_receipt at 2130903154 falls between fragment_profile and fragment_report, which
		// are set by literal, so the two kinds interleave in one numbering.
		fragment_receipt = 2130903154;
		fragment_sign = 2130903157;
		fragment_support = 2130903158;
		listview_bluetooth = 2130903163;
		listview_booked_smartphone = 2130903165;
		listview_cart_smartphone = 2130903166;
		listview_category_smartphone = 2130903167;
		listview_payments_smartphone = 2130903169;
		listview_paymenttype_smartphone = 2130903170;
		listview_product_smartphone = 2130903172;
		listview_profile = 2130903173;
		listview_profile_img = 2130903174;
		// Blank finals cannot be switch case labels, because a case needs a constant expression,
		// so compare them with if statements.
		select_dialog_listview_item = 2130903203;
	}
}
