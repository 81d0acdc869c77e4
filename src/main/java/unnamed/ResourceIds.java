/*
 * Holds a flat table of named int constants, one public static final field per name, and nothing
 * else: no methods, no nested types and no state that changes. Each initializer is a literal, so
 * every field is a Java constant variable. The compiler copies the number into each class that
 * reads it, so callers keep the old number until they are recompiled after a value here changes.
 * Values lie between 2131230720 and 2131231535. Most rise by one per field in declaration order,
 * while a smaller set from 2131231504 upward is placed among them. The class is final, so it
 * cannot be subclassed, and since it declares no constructor Java supplies a public no-argument
 * one whose instances hold nothing, as every field is static.
 */
package unnamed;

// CHECKSTYLE_OFF
public final class ResourceIds {

	  /**
	   * The lowest value in the class, 2131230720, starts a run that climbs by exactly one per
	   * line: the sixteen fields here end at 2131230735. Because these are constant expressions
	   * they can serve as case labels in a switch. Such a switch must not list two constants that
	   * hold the same value, or it will not compile.
	   */
	  public final static int abc_action_bar_home_description = 2131230720;
	  public final static int abc_action_bar_home_description_format = 2131230721;
	  public final static int abc_action_bar_home_subtitle_description_format = 2131230722;
	  public final static int abc_action_bar_up_description = 2131230723;
	  public final static int abc_action_menu_overflow_description = 2131230724;
	  public final static int abc_action_mode_done = 2131230725;
	  public final static int abc_activity_chooser_view_see_all = 2131230726;
	  public final static int abc_activitychooserview_choose_application = 2131230727;
	  public final static int abc_searchview_description_clear = 2131230728;
	  public final static int abc_searchview_description_query = 2131230729;
	  public final static int abc_searchview_description_search = 2131230730;
	  public final static int abc_searchview_description_submit = 2131230731;
	  public final static int abc_searchview_description_voice = 2131230732;
	  public final static int abc_shareactionprovider_share_with = 2131230733;
	  public final static int abc_shareactionprovider_share_with_application = 2131230734;
	  public final static int abc_toolbar_collapse_description = 2131230735;
	  
	  /**
	   * The count carries on from the block above despite the blank line: 2131230735 is followed
	   * by 2131230736, and the four account_ fields take 2131230736 through 2131230739 in
	   * declaration order.
	   */
	  public final static int account_email_text = 2131230736;
	  public final static int account_firstname_text = 2131230737;
	  public final static int account_lastname_text = 2131230738;
	  public final static int account_name_text = 2131230739;
	  /**
	   * Here the value jumps from 2131230739 to 2131231504, a step of 765. The action_ names are
	   * declared alphabetically but draw from two separate ranges. action_add_item, action_finish,
	   * action_info, action_next, action_photo, action_previous, action_remove_item and
	   * action_toggle hold 2131231504 to 2131231511. The other three hold 2131230740 to
	   * 2131230743.
	   */
	  public final static int action_add_item = 2131231504;
	  public final static int action_finish = 2131231505;
	  /**
	   * action_forgot_password returns to the lower range at 2131230740, one above
	   * account_name_text. Sorting these fields by value therefore gives a different order from
	   * sorting them by name.
	   */
	  public final static int action_forgot_password = 2131230740;
	  /**
	   * action_info continues the upper range at 2131231506, two above action_add_item, because
	   * action_finish took 2131231505 in between.
	   */
	  public final static int action_info = 2131231506;
	  public final static int action_next = 2131231507;
	  public final static int action_photo = 2131231508;
	  public final static int action_previous = 2131231509;
	  public final static int action_remove_item = 2131231510;
	  /**
	   * action_settings, action_sign_in_register and action_sign_in_short take 2131230741,
	   * 2131230742 and 2131230743, so the lower range stays unbroken from 2131230720 up to here.
	   */
	  public final static int action_settings = 2131230741;
	  public final static int action_sign_in_register = 2131230742;
	  public final static int action_sign_in_short = 2131230743;
	  /**
	   * action_toggle, at 2131231511, closes the block of eight upper-range action_ values. The
	   * next upper-range value, 2131231512, appears only at card_back_description.
	   */
	  public final static int action_toggle = 2131231511;

	  /**
	   * The lower range skips from 2131230743 to 2131230749. No field in this class holds
	   * 2131230744 through 2131230748. Anyone searching for a field by its number should expect
	   * such holes rather than a dense table.
	   */
	  public final static int add_product_success = 2131230749;
	  /**
	   * A clean run begins here: advanceddetail_badticket at 2131230750 through app_version at
	   * 2131230779, thirty fields, each one above the last.
	   */
	  public final static int advanceddetail_badticket = 2131230750;
	  public final static int advanceddetail_closing = 2131230751;
	  public final static int advanceddetail_configured = 2131230752;
	  public final static int advanceddetail_date = 2131230753;
	  public final static int advanceddetail_details = 2131230754;
	  public final static int advanceddetail_noconfigured = 2131230755;
	  public final static int advanceddetail_place = 2131230756;
	  public final static int advanceddetail_state = 2131230757;
	  public final static int advanceddetail_ticket = 2131230758;
	  public final static int advanceddetail_ticket_missing = 2131230759;
	  public final static int advanceddetail_tid = 2131230760;
	  public final static int advanceddetail_title_alignmentkey = 2131230761;
	  public final static int advanceddetail_title_automatic = 2131230762;
	  public final static int advanceddetail_title_chargeoff = 2131230763;
	  public final static int advanceddetail_title_closing = 2131230764;
	  public final static int advanceddetail_title_dll = 2131230765;
	  public final static int advanceddetail_title_incrementaldll = 2131230766;
	  public final static int advanceddetail_title_logs = 2131230767;
	  public final static int advanceddetail_title_state = 2131230768;
	  public final static int advanceddetail_title_ticket = 2131230769;
	  public final static int advanceddetail_title_totals = 2131230770;
	  public final static int advanceddetail_title_upgrade = 2131230771;
	  public final static int advanceddetail_totals = 2131230772;
	  public final static int advanceddetail_version = 2131230773;
	  public final static int alertdialog_text = 2131230774;
	  public final static int alertdialog_title = 2131230775;
	  public final static int all_my_activity_title = 2131230776;
	  public final static int app_name = 2131230777;
	  public final static int app_picker_name = 2131230778;
	  public final static int app_version = 2131230779;
  
	  /**
	   * The value skips from 2131230779 to 2131230784, leaving 2131230780 to 2131230783 unused in
	   * this class. The seven audiocalibration_ fields then take 2131230784 through 2131230790.
	   */
	  public final static int audiocalibration_continue = 2131230784;
	  public final static int audiocalibration_ko = 2131230785;
	  public final static int audiocalibration_next = 2131230786;
	  public final static int audiocalibration_ok = 2131230787;
	  public final static int audiocalibration_request = 2131230788;
	  public final static int audiocalibration_request_title = 2131230789;
	  public final static int audiocalibration_title = 2131230790;
	  /**
	   * backBtn takes 2131230791 and keeps its mixed-case name, unlike the lower-case underscore
	   * style of its neighbours. Java treats the name as an ordinary identifier, so callers must
	   * spell it exactly this way.
	   */
	  public final static int backBtn = 2131230791;
	  /**
	   * From backBtn at 2131230791 the value steps two to 2131230793, so 2131230792 belongs to no
	   * field here. From this line a run of forty-eight fields rises one at a time to cancel at
	   * 2131230841.
	   */
	  public final static int batch_description = 2131230793;
	  public final static int batch_description_error = 2131230794;
	  public final static int batch_description_header = 2131230795;
	  public final static int batch_email = 2131230796;
	  public final static int batch_pay = 2131230797;
	  public final static int batch_payment_ok = 2131230798;
	  public final static int batch_paymentmet_title = 2131230799;
	  public final static int batch_paymentmethods = 2131230800;
	  public final static int batch_paymenttype_cards = 2131230801;
	  public final static int batch_paymenttype_cash = 2131230802;
	  public final static int batch_paymenttype_manual = 2131230803;
	  public final static int batch_total = 2131230804;
	  public final static int batch_username = 2131230805;
	  public final static int bluetooth_devices_header = 2131230806;
	  public final static int booked_title = 2131230807;
	  public final static int bookmark_picker_name = 2131230808;
	  /**
	   * The digits in these names do not set their values. The numbers follow the text order of
	   * the names: button_10 = 2131230809, button_100 = 2131230810, button_20 = 2131230811,
	   * button_200 = 2131230812, button_5 = 2131230813, button_50 = 2131230814. Code that needs 5,
	   * 10, 20, 50, 100 or 200 must map each constant itself rather than compute anything from
	   * these values.
	   */
	  public final static int button_10 = 2131230809;
	  public final static int button_100 = 2131230810;
	  public final static int button_20 = 2131230811;
	  public final static int button_200 = 2131230812;
	  public final static int button_5 = 2131230813;
	  public final static int button_50 = 2131230814;
	  public final static int button_add_calendar = 2131230815;
	  public final static int button_add_contact = 2131230816;
	  public final static int button_book_search = 2131230817;
	  public final static int button_cancel = 2131230818;
	  public final static int button_custom_product_search = 2131230819;
	  public final static int button_dial = 2131230820;
	  public final static int button_email = 2131230821;
	  public final static int button_get_directions = 2131230822;
	  public final static int button_mms = 2131230823;
	  public final static int button_ok = 2131230824;
	  public final static int button_open_browser = 2131230825;
	  public final static int button_product_search = 2131230826;
	  public final static int button_search_book_contents = 2131230827;
	  public final static int button_share_app = 2131230828;
	  public final static int button_share_bookmark = 2131230829;
	  public final static int button_share_by_email = 2131230830;
	  public final static int button_share_by_sms = 2131230831;
	  public final static int button_share_clipboard = 2131230832;
	  public final static int button_share_contact = 2131230833;
	  public final static int button_show_map = 2131230834;
	  public final static int button_sms = 2131230835;
	  public final static int button_web_search = 2131230836;
	  public final static int button_wifi = 2131230837;
	  public final static int calendar_title = 2131230838;
	  public final static int calibration_button_notnow = 2131230839;
	  public final static int calibration_button_now = 2131230840;
	  public final static int cancel = 2131230841;
	  /**
	   * cancel_payment_warning_message holds 2131230843, two above cancel at 2131230841, so
	   * 2131230842 is used by no field here.
	   */
	  public final static int cancel_payment_warning_message = 2131230843;
	  /**
	   * card_back_description and card_back_title take 2131231512 and 2131231513 from the upper
	   * range, continuing straight on from action_toggle at 2131231511. The next line drops back
	   * to 2131230844, one above cancel_payment_warning_message.
	   */
	  public final static int card_back_description = 2131231512;
	  public final static int card_back_title = 2131231513;
	  public final static int cart = 2131230844;
	  public final static int cart_clean = 2131230845;
	  public final static int cart_clear = 2131230846;
	  public final static int cart_pay = 2131230847;
	  public final static int charging = 2131230848;
	  public final static int chash_msg = 2131230849;
	  public final static int chosenpayments_date_end = 2131230850;
	  public final static int chosenpayments_date_start = 2131230851;
	  public final static int chosenpayments_next = 2131230852;
	  public final static int chosenpayments_title = 2131230853;
	  public final static int clear_image = 2131230854;
	  public final static int coming_soon_msg = 2131230855;
	  public final static int config_state_null = 2131230856;
	  public final static int connection = 2131230857;
	  public final static int contents_contact = 2131230858;
	  public final static int contents_email = 2131230859;
	  public final static int contents_location = 2131230860;
	  public final static int contents_phone = 2131230861;
	  public final static int contents_sms = 2131230862;
	  public final static int contents_text = 2131230863;
	  public final static int contextualundo = 2131230864;
	  public final static int continue_msg = 2131230865;
	  public final static int currency_euros = 2131230866;
	  public final static int customactionbar_booked = 2131230867;
	  public final static int customactionbar_favorites = 2131230868;
	  public final static int customactionbar_keyboard = 2131230869;
	  public final static int customactionbar_keyboard_advanced = 2131230870;
	  public final static int customactionbar_library = 2131230871;
	  /**
	   * description_image_1 and description_image_2 hold 2131231514 and 2131231515 in the upper
	   * range. description_save_toast then sits in the lower range at 2131230872, one above
	   * customactionbar_library.
	   */
	  public final static int description_image_1 = 2131231514;
	  public final static int description_image_2 = 2131231515;
	  public final static int description_save_toast = 2131230872;
	  /**
	   * description_zoom_touch_close takes 2131231516, the last upper-range value before a break.
	   * No field in this class holds 2131231517 or 2131231518; the upper range resumes at
	   * 2131231519 with login_lostpassword_hor.
	   */
	  public final static int description_zoom_touch_close = 2131231516;
	  public final static int device_button_continue = 2131230873;
	  public final static int device_button_retry = 2131230874;
	  /**
	   * After device_button_retry at 2131230874 the value moves to 2131230877, so 2131230875 and
	   * 2131230876 hold no field here. The dialog_ fields that follow rise one per line to
	   * email_base at 2131230902.
	   */
	  public final static int dialog_category_title = 2131230877;
	  public final static int dialog_device_found = 2131230878;
	  public final static int dialog_header_favorites = 2131230879;
	  public final static int dialog_header_favorites_delete = 2131230880;
	  public final static int dialog_header_favorites_empty = 2131230881;
	  public final static int dialog_inputemail = 2131230882;
	  public final static int dialog_notify = 2131230883;
	  public final static int dialog_operation_aborted = 2131230884;
	  public final static int dialog_operationko = 2131230885;
	  public final static int dialog_operationok = 2131230886;
	  public final static int dialog_operationrecover = 2131230887;
	  public final static int dialog_options_delete = 2131230888;
	  public final static int dialog_options_title = 2131230889;
	  public final static int dialog_ticket_print = 2131230890;
	  public final static int dialog_ticket_title = 2131230891;
	  public final static int dialog_title_ticket = 2131230892;
	  public final static int dialog_unplug = 2131230893;
	  public final static int dialog_upgrade_success_body = 2131230894;
	  public final static int dialog_upgrade_success_title = 2131230895;
	  public final static int dialog_upgrading_text = 2131230896;
	  public final static int dialog_upgrading_title = 2131230897;
	  public final static int disclaimer_audio_text = 2131230898;
	  public final static int disclaimer_audio_title = 2131230899;
	  public final static int edit_name_title = 2131230900;
	  public final static int edit_product_success = 2131230901;
	  public final static int email_base = 2131230902;
	  /**
	   * empty_bt_devicelist is 2131230904, two above email_base, leaving 2131230903 unassigned in
	   * this class. From here twenty-seven fields run unbroken to error_email at 2131230930.
	   */
	  public final static int empty_bt_devicelist = 2131230904;
	  public final static int empty_cart = 2131230905;
	  public final static int empty_category = 2131230906;
	  public final static int empty_date = 2131230907;
	  public final static int empty_price = 2131230908;
	  public final static int empty_text = 2131230909;
	  public final static int error_add_product_category = 2131230910;
	  public final static int error_add_product_name = 2131230911;
	  public final static int error_add_product_price = 2131230912;
	  public final static int error_audio_deviceoff = 2131230913;
	  public final static int error_bluetooth_deviceoff = 2131230914;
	  public final static int error_bluetooth_enable = 2131230915;
	  public final static int error_bluetooth_noassociation = 2131230916;
	  public final static int error_bluetooth_off = 2131230917;
	  public final static int error_bluetooth_unsupported = 2131230918;
	  public final static int error_calendar = 2131230919;
	  public final static int error_category_create = 2131230920;
	  public final static int error_category_delete = 2131230921;
	  public final static int error_category_edit = 2131230922;
	  public final static int error_communication = 2131230923;
	  public final static int error_connection = 2131230924;
	  public final static int error_date_empty = 2131230925;
	  public final static int error_date_mismatch = 2131230926;
	  public final static int error_date_selected = 2131230927;
	  public final static int error_date_selected_toast_msg = 2131230928;
	  public final static int error_device_none = 2131230929;
	  public final static int error_email = 2131230930;
	  /**
	   * error_exceedamount_cart jumps six places from error_email, 2131230930 to 2131230936, so no
	   * field here holds 2131230931 through 2131230935. The run then continues one per line
	   * through font_awesome_cash at 2131230983.
	   */
	  public final static int error_exceedamount_cart = 2131230936;
	  public final static int error_failure = 2131230937;
	  public final static int error_field_required = 2131230938;
	  public final static int error_field_required_email = 2131230939;
	  public final static int error_field_required_firstname = 2131230940;
	  public final static int error_field_required_lastname = 2131230941;
	  public final static int error_generic = 2131230942;
	  /**
	   * The field names carry their spelling exactly as written. A caller must use
	   * error_generic_imput_cart as it stands, and the compiler rejects any other spelling.
	   */
	  public final static int error_generic_imput_cart = 2131230943;
	  public final static int error_incorrect_password = 2131230944;
	  public final static int error_invalid_applicationkey = 2131230945;
	  public final static int error_invalid_email = 2131230946;
	  public final static int error_invalid_magnetlink = 2131230947;
	  public final static int error_invalid_password = 2131230948;
	  public final static int error_invalid_payment = 2131230949;
	  public final static int error_invalidterminal = 2131230950;
	  public final static int error_ip_not_valid = 2131230951;
	  public final static int error_ip_required = 2131230952; 
	  public final static int error_last_payment = 2131230953;
	  public final static int error_msg_favorite = 2131230954;
	  public final static int error_msg_unfavorite = 2131230955;
	  public final static int error_network = 2131230956;
	  public final static int error_noconfigured = 2131230957;
	  public final static int error_noconfigured_msg = 2131230958;
	  public final static int error_noticket = 2131230959;
	  public final static int error_payment_unauthorised = 2131230960;
	  public final static int error_port_not_valid = 2131230961;
	  public final static int error_port_required = 2131230962;
	  public final static int error_printer_noassociation = 2131230963;
	  public final static int error_product_create = 2131230964;
	  public final static int error_product_delete = 2131230965;
	  public final static int error_product_edit = 2131230966;
	  public final static int error_retrylogin = 2131230967;
	  public final static int error_terminal = 2131230968;
	  public final static int error_title = 2131230969;
	  public final static int error_usb_deviceoff = 2131230970;
	  public final static int error_zeroamount = 2131230971;
	  public final static int exit_message = 2131230972;
	  public final static int exit_title = 2131230973;
	  public final static int expandablelistitemadapter = 2131230974;
	  public final static int favorite_button_text = 2131230975;
	  public final static int favorite_button_text_2 = 2131230976;
	  public final static int font_awesome_add = 2131230977;
	  public final static int font_awesome_add_to_cart = 2131230978;
	  public final static int font_awesome_angle_right = 2131230979;
	  public final static int font_awesome_booked_payments = 2131230980;
	  public final static int font_awesome_camera = 2131230981;
	  public final static int font_awesome_cart = 2131230982;
	  public final static int font_awesome_cash = 2131230983;
	  /**
	   * font_awesome_create_user is 2131230985, one past the expected 2131230984, which belongs to
	   * no field here. The following twenty-two font_awesome_ fields rise one by one to
	   * font_awesome_support at 2131231007.
	   */
	  public final static int font_awesome_create_user = 2131230985;
	  public final static int font_awesome_credit_card = 2131230986;
	  public final static int font_awesome_delete = 2131230987;
	  public final static int font_awesome_dll = 2131230988;
	  public final static int font_awesome_euro = 2131230989;
	  public final static int font_awesome_favorite = 2131230990;
	  public final static int font_awesome_favorites = 2131230991;
	  public final static int font_awesome_gallery = 2131230992;
	  public final static int font_awesome_history = 2131230993;
	  public final static int font_awesome_image = 2131230994;
	  public final static int font_awesome_keyboard = 2131230995;
	  public final static int font_awesome_library = 2131230996;
	  public final static int font_awesome_logout = 2131230997;
	  public final static int font_awesome_mail = 2131230998;
	  public final static int font_awesome_note = 2131230999;
	  public final static int font_awesome_play_tour = 2131231000;
	  public final static int font_awesome_plug = 2131231001;
	  public final static int font_awesome_plus = 2131231002;
	  public final static int font_awesome_printer = 2131231003;
	  public final static int font_awesome_remove = 2131231004;
	  public final static int font_awesome_reports = 2131231005;
	  public final static int font_awesome_settings = 2131231006;
	  public final static int font_awesome_support = 2131231007;
	  /**
	   * font_awesome_text sits at 2131231011, four above font_awesome_support, so 2131231008,
	   * 2131231009 and 2131231010 hold no field in this class.
	   */
	  public final static int font_awesome_text = 2131231011;
	  public final static int font_awesome_today_operations = 2131231012;
	  public final static int font_awesome_upgrade = 2131231013;
	  /**
	   * The font_ionicon_ block opens at 2131231015 after font_awesome_upgrade at 2131231013, so
	   * 2131231014 is unused here. From this line the values climb without a break to
	   * integration_cancel_payment_title at 2131231040.
	   */
	  public final static int font_ionicon_calendar = 2131231015;
	  public final static int font_ionicon_cancel = 2131231016;
	  public final static int font_ionicon_chevron_left = 2131231017;
	  public final static int font_ionicon_delete = 2131231018;
	  public final static int font_ionicon_edit = 2131231019;
	  public final static int font_ionicon_info = 2131231020;
	  public final static int font_ionicon_ion_arrow_left_c = 2131231021;
	  public final static int font_ionicon_plus_outline = 2131231022;
	  public final static int font_ionicon_qr_scanncer = 2131231023;
	  public final static int font_ionicon_refresh = 2131231024;
	  public final static int font_ionicon_search = 2131231025;
	  public final static int font_ionicon_share = 2131231026;
	  public final static int general_warning_title = 2131231027;
	  public final static int gpsoff_msg = 2131231028;
	  public final static int gpsoff_title = 2131231029;
	  public final static int hello_world = 2131231030;
	  public final static int hint_product = 2131231031;
	  public final static int hint_products = 2131231032;
	  public final static int history_clear_one_history_text = 2131231033;
	  public final static int history_clear_text = 2131231034;
	  public final static int history_email_title = 2131231035;
	  public final static int history_empty = 2131231036;
	  public final static int history_empty_detail = 2131231037;
	  public final static int history_send = 2131231038;
	  public final static int history_title = 2131231039;
	  public final static int integration_cancel_payment_title = 2131231040;
	  /**
	   * integration_onbackpressed_title takes 2131231042, skipping 2131231041, which no field in
	   * this class holds.
	   */
	  public final static int integration_onbackpressed_title = 2131231042;
	  public final static int itemdeleted = 2131231043;
	  public final static int iva_text = 2131231044;
	  public final static int jusp_bt = 2131231045;
	  public final static int jusp_otg_audio = 2131231046;
	  /**
	   * key_0 is 2131231047 and key_00 is 2131231048, so key_1 lands at 2131231049. For d from 1
	   * to 9, key_d equals key_1 + (d - 1); for example key_7 = 2131231049 + 6 = 2131231055. key_0
	   * does not fit that formula, because key_00 sits between it and key_1. Code that turns a
	   * digit into one of these constants must treat 0 on its own.
	   */
	  public final static int key_0 = 2131231047;
	  public final static int key_00 = 2131231048;
	  public final static int key_1 = 2131231049;
	  public final static int key_2 = 2131231050;
	  public final static int key_3 = 2131231051;
	  public final static int key_4 = 2131231052;
	  public final static int key_5 = 2131231053;
	  public final static int key_6 = 2131231054;
	  public final static int key_7 = 2131231055;
	  public final static int key_8 = 2131231056;
	  public final static int key_9 = 2131231057;
	  public final static int key_cardchippin = 2131231058;
	  public final static int key_cardmanual = 2131231059;
	  public final static int key_cash = 2131231060;
	  public final static int key_checkjusp = 2131231061;
	  /**
	   * key_errornote is 2131231063, two above key_checkjusp at 2131231061, so 2131231062 belongs
	   * to no field here. The run then continues unbroken for fifty-three fields to
	   * listview_settings_todaysoperations at 2131231115.
	   */
	  public final static int key_errornote = 2131231063;
	  public final static int key_errortitle = 2131231064;
	  public final static int key_juspreaderconnect = 2131231065;
	  public final static int key_juspreaderconnectbluetooth = 2131231066;
	  public final static int key_juspreaderconnectusb = 2131231067;
	  public final static int key_juspreaderconnectusb_tablet = 2131231068;
	  public final static int key_juspreaderdisconnect = 2131231069;
	  public final static int key_juspreaderdisconnectusb = 2131231070;
	  public final static int key_juspreaderdisconnectusb_menu = 2131231071;
	  public final static int key_nodevice = 2131231072;
	  public final static int key_noproducts = 2131231073;
	  public final static int key_note = 2131231074;
	  public final static int key_payment = 2131231075;
	  public final static int key_paymentdialog = 2131231076;
	  public final static int key_title = 2131231077;
	  public final static int key_zerototal = 2131231078;
	  public final static int level_of_battery = 2131231079;
	  public final static int library_dialog_button_back = 2131231080;
	  public final static int library_dialog_button_select = 2131231081;
	  public final static int library_dialog_setup_printer = 2131231082;
	  public final static int library_dialog_title = 2131231083;
	  public final static int library_dialog_title_categories = 2131231084;
	  public final static int library_dialog_title_create_category = 2131231085;
	  public final static int library_dialog_title_edit = 2131231086;
	  public final static int library_modify_title_text = 2131231087;
	  public final static int library_new_product = 2131231088;
	  public final static int library_search_text = 2131231089;
	  public final static int listpayments_title = 2131231090;
	  public final static int listview_settings_advanced = 2131231091;
	  public final static int listview_settings_advanced_alignmentkeys = 2131231092;
	  public final static int listview_settings_advanced_automatic = 2131231093;
	  public final static int listview_settings_advanced_chargeoff = 2131231094;
	  public final static int listview_settings_advanced_closing = 2131231095;
	  public final static int listview_settings_advanced_dll = 2131231096;
	  public final static int listview_settings_advanced_incrementaldll = 2131231097;
	  public final static int listview_settings_advanced_logs = 2131231098;
	  public final static int listview_settings_advanced_menu = 2131231099;
	  public final static int listview_settings_advanced_state = 2131231100;
	  public final static int listview_settings_advanced_ticket = 2131231101;
	  public final static int listview_settings_advanced_totals = 2131231102;
	  public final static int listview_settings_booked = 2131231103;
	  public final static int listview_settings_chosenperiod = 2131231104;
	  public final static int listview_settings_device = 2131231105;
	  public final static int listview_settings_exit = 2131231106;
	  public final static int listview_settings_lastoperation = 2131231107;
	  public final static int listview_settings_other = 2131231108;
	  public final static int listview_settings_paymenttype = 2131231109;
	  public final static int listview_settings_printer = 2131231110;
	  public final static int listview_settings_sendreport = 2131231111;
	  public final static int listview_settings_settings = 2131231112;
	  public final static int listview_settings_share = 2131231113;
	  public final static int listview_settings_support = 2131231114;
	  public final static int listview_settings_todaysoperations = 2131231115;
	  /**
	   * login_cancel is 2131231117, one past the expected 2131231116, which holds no field in this
	   * class.
	   */
	  public final static int login_cancel = 2131231117;
	  public final static int login_confirmresetmail = 2131231118;
	  public final static int login_dialogtitle = 2131231119;
	  public final static int login_email = 2131231120;
	  public final static int login_error = 2131231121;
	  /**
	   * login_errorPassword uses mixed case, as does login_errorUsername below. Both must be
	   * referenced with exactly that capitalisation.
	   */
	  public final static int login_errorPassword = 2131231122;
	  /**
	   * Declaration order and value order disagree here. login_errortitle = 2131231125 is declared
	   * before login_errorUsername = 2131231124, and no field holds 2131231123. Iterating these
	   * fields by reflection in declaration order therefore does not yield rising values at this
	   * point.
	   */
	  public final static int login_errortitle = 2131231125;
	  public final static int login_errorUsername = 2131231124;
	  public final static int login_lostpassword = 2131231126;
	  
	  /**
	   * login_lostpassword_hor takes 2131231519 from the upper range, though it is declared among
	   * lower-range login_ fields. The next line returns to 2131231127, one above
	   * login_lostpassword at 2131231126.
	   */
	  public final static int login_lostpassword_hor = 2131231519;
	  
	  public final static int login_password = 2131231127;
	  public final static int login_progress_signing_in = 2131231128;
	  public final static int login_register = 2131231129;
	  public final static int login_remembergps = 2131231130;
	  public final static int login_rememberpassword = 2131231131;
	  public final static int login_resetpassword = 2131231132;
	  public final static int login_resetpassword_process = 2131231133;
	  public final static int login_resetpassword_success = 2131231134;
	  public final static int login_signin = 2131231135;
	  
	  /**
	   * login_signin_progess holds 2131231520, the next upper-range value after
	   * login_lostpassword_hor. Its neighbours, login_signin at 2131231135 and login_tour at
	   * 2131231136, stay consecutive in the lower range across it.
	   */
	  public final static int login_signin_progess = 2131231520;
	  
	  public final static int login_tour = 2131231136;
	  public final static int login_update = 2131231137;
	  public final static int login_updateproducts = 2131231138;
	  public final static int logout_negative_text = 2131231139;
	  public final static int logout_positive_text = 2131231140;
	  public final static int logout_warning_message = 2131231141;
	  /**
	   * lorem_ipsum takes upper-range 2131231521. menu_add on the next line carries on the lower
	   * range at 2131231142, one above logout_warning_message at 2131231141.
	   */
	  public final static int lorem_ipsum = 2131231521;
	  public final static int menu_add = 2131231142;
	  public final static int menu_addnote = 2131231143;
	  public final static int menu_addprice = 2131231144;
	  public final static int menu_change_device = 2131231145;
	  public final static int menu_charge_off = 2131231146;
	  public final static int menu_charge_off_success = 2131231147;
	  public final static int menu_contact_call = 2131231148;
	  public final static int menu_contact_email = 2131231149;
	  public final static int menu_contact_title = 2131231150;
	  public final static int menu_edit = 2131231151;
	  public final static int menu_encode_mecard = 2131231152;
	  public final static int menu_encode_vcard = 2131231153;
	  public final static int menu_go_btn_text = 2131231154;
	  public final static int menu_help = 2131231155;
	  public final static int menu_history = 2131231156;
	  public final static int menu_history_end = 2131231157;
	  public final static int menu_history_start = 2131231158;
	  public final static int menu_last_operation_title = 2131231159;
	  public final static int menu_note = 2131231160;
	  public final static int menu_operation_title = 2131231161;
	  public final static int menu_price = 2131231162;
	  public final static int menu_qr_history = 2131231163;
	  public final static int menu_remove = 2131231164;
	  public final static int menu_removeall = 2131231165;
	  public final static int menu_send = 2131231166;
	  public final static int menu_settings = 2131231167;
	  public final static int menu_share = 2131231168;
	  public final static int menu_skip = 2131231169;
	  /**
	   * message_empty_layout_changes and message_zoom_touch_expand take upper-range 2131231522 and
	   * 2131231523. mode_edit_body then resumes the lower range at 2131231170, one above menu_skip
	   * at 2131231169.
	   */
	  public final static int message_empty_layout_changes = 2131231522;
	  public final static int message_zoom_touch_expand = 2131231523;
	  /**
	   * The longest unbroken stretch starts here. From mode_edit_body at 2131231170 to
	   * selectdevice_bt at 2131231396, each of the 227 declared fields is exactly one above the
	   * one before it.
	   */
	  public final static int mode_edit_body = 2131231170;
	  public final static int mode_edit_body_2 = 2131231171;
	  public final static int mode_edit_title = 2131231172;
	  public final static int msg_bulk_mode_scanned = 2131231173;
	  public final static int msg_camera_framework_bug = 2131231174;
	  public final static int msg_default_format = 2131231175;
	  public final static int msg_default_meta = 2131231176;
	  public final static int msg_default_mms_subject = 2131231177;
	  public final static int msg_default_status = 2131231178;
	  public final static int msg_default_time = 2131231179;
	  public final static int msg_default_type = 2131231180;
	  public final static int msg_encode_contents_failed = 2131231181;
	  public final static int msg_error = 2131231182;
	  public final static int msg_google_books = 2131231183;
	  public final static int msg_google_product = 2131231184;
	  public final static int msg_intent_failed = 2131231185;
	  public final static int msg_invalid_value = 2131231186;
	  public final static int msg_redirect = 2131231187;
	  public final static int msg_sbc_book_not_searchable = 2131231188;
	  public final static int msg_sbc_failed = 2131231189;
	  public final static int msg_sbc_no_page_returned = 2131231190;
	  public final static int msg_sbc_page = 2131231191;
	  public final static int msg_sbc_results = 2131231192;
	  public final static int msg_sbc_searching_book = 2131231193;
	  public final static int msg_sbc_snippet_unavailable = 2131231194;
	  public final static int msg_share_explanation = 2131231195;
	  public final static int msg_share_text = 2131231196;
	  public final static int msg_sure = 2131231197;
	  public final static int msg_unmount_usb = 2131231198;
	  public final static int navigation_drawer_close = 2131231199;
	  public final static int navigation_drawer_open = 2131231200;
	  public final static int no_charging = 2131231201;
	  public final static int no_item_selected_bt_devicelist = 2131231202;
	  public final static int no_results_text = 2131231203;
	  public final static int no_results_text_booked_payments = 2131231204;
	  public final static int no_storage_card = 2131231205;
	  public final static int not_enough_space = 2131231206;
	  public final static int ok = 2131231207;
	  public final static int open_camera = 2131231208;
	  public final static int open_gallery = 2131231209;
	  public final static int overlay_add_category = 2131231210;
	  public final static int overlay_add_product = 2131231211;
	  public final static int overlay_align = 2131231212;
	  public final static int overlay_audiocalibration = 2131231213;
	  public final static int overlay_cancel_booked_payment = 2131231214;
	  public final static int overlay_chargeoff = 2131231215;
	  public final static int overlay_chargeoffloading = 2131231216;
	  public final static int overlay_closing = 2131231217;
	  public final static int overlay_configuration = 2131231218;
	  public final static int overlay_delete_category = 2131231219;
	  public final static int overlay_delete_product = 2131231220;
	  public final static int overlay_detectionloading = 2131231221;
	  public final static int overlay_dll = 2131231222;
	  public final static int overlay_getbookedpayments = 2131231223;
	  public final static int overlay_incrementaldll = 2131231224;
	  public final static int overlay_juspreaderwaiting = 2131231225;
	  public final static int overlay_juspreaderwaiting_menu = 2131231226;
	  public final static int overlay_listpayments = 2131231227;
	  public final static int overlay_logs = 2131231228;
	  public final static int overlay_paymentloading = 2131231229;
	  public final static int overlay_printer = 2131231230;
	  public final static int overlay_receiptloading = 2131231231;
	  public final static int overlay_save = 2131231232;
	  public final static int overlay_signingin = 2131231233;
	  public final static int overlay_state = 2131231234;
	  public final static int overlay_ticket = 2131231235;
	  public final static int overlay_ticketloading = 2131231236;
	  public final static int overlay_totals = 2131231237;
	  public final static int overlay_wspaymentloading = 2131231238;
	  public final static int overlay_wsticket = 2131231239;
	  public final static int pay_text = 2131231240;
	  public final static int payment_carta_chip_pin = 2131231241;
	  public final static int payment_carta_chip_sign = 2131231242;
	  public final static int payment_cash = 2131231243;
	  public final static int payment_chargeoff = 2131231244;
	  public final static int payment_chargeoff_ko = 2131231245;
	  public final static int payment_chargeoff_ok = 2131231246;
	  public final static int payment_check = 2131231247;
	  public final static int payment_contactless = 2131231248;
	  public final static int payment_details = 2131231249;
	  public final static int payment_error = 2131231250;
	  public final static int payment_errortitle = 2131231251;
	  public final static int payment_mag_stripe_pin = 2131231252;
	  public final static int payment_mag_stripe_sign = 2131231253;
	  public final static int payment_manual = 2131231254;
	  public final static int payment_methods = 2131231255;
	  public final static int payment_note = 2131231256;
	  public final static int payment_note_noPosPayments = 2131231257;
	  public final static int payment_ongoing = 2131231258;
	  public final static int payment_other = 2131231259;
	  public final static int payment_print = 2131231260;
	  public final static int payment_receiptnumber = 2131231261;
	  public final static int payment_requiredchargeoff = 2131231262;
	  public final static int payment_requiredchargeoff_ko = 2131231263;
	  public final static int payment_requiredchargeoff_ok = 2131231264;
	  public final static int payment_send = 2131231265;
	  public final static int payment_successful = 2131231266;
	  public final static int payment_ticket = 2131231267;
	  public final static int payment_total = 2131231268;
	  public final static int payment_voucher = 2131231269;
	  public final static int paymenttype_card = 2131231270;
	  public final static int paymenttype_cash = 2131231271;
	  public final static int paymenttype_cheque = 2131231272;
	  public final static int paymenttype_chippin = 2131231273;
	  public final static int paymenttype_chipsignature = 2131231274;
	  public final static int paymenttype_magnetic = 2131231275;
	  public final static int paymenttype_manual = 2131231276;
	  public final static int paymenttype_next = 2131231277;
	  public final static int paymenttype_other = 2131231278;
	  public final static int paymenttype_title = 2131231279;
	  /**
	   * paymenttype_voicher (2131231280) and paymenttype_voucher (2131231281) are two separate
	   * fields whose values differ by one. A comparison against one never matches the other, so a
	   * check meant to cover both names must test each value.
	   */
	  public final static int paymenttype_voicher = 2131231280;
	  public final static int paymenttype_voucher = 2131231281;
	  public final static int popup_payment_step_one_title = 2131231282;
	  public final static int popup_payment_step_two_title = 2131231283;
	  public final static int preferences_actions_title = 2131231284;
	  public final static int preferences_auto_focus_title = 2131231285;
	  public final static int preferences_auto_open_web_title = 2131231286;
	  public final static int preferences_bulk_mode_summary = 2131231287;
	  public final static int preferences_bulk_mode_title = 2131231288;
	  public final static int preferences_copy_to_clipboard_title = 2131231289;
	  public final static int preferences_custom_product_search_summary = 2131231290;
	  public final static int preferences_custom_product_search_title = 2131231291;
	  public final static int preferences_decode_1D_industrial_title = 2131231292;
	  public final static int preferences_decode_1D_product_title = 2131231293;
	  public final static int preferences_decode_Aztec_title = 2131231294;
	  public final static int preferences_decode_Data_Matrix_title = 2131231295;
	  public final static int preferences_decode_PDF417_title = 2131231296;
	  public final static int preferences_decode_QR_title = 2131231297;
	  public final static int preferences_device_bug_workarounds_title = 2131231298;
	  public final static int preferences_disable_barcode_scene_mode_title = 2131231299;
	  public final static int preferences_disable_continuous_focus_summary = 2131231300;
	  public final static int preferences_disable_continuous_focus_title = 2131231301;
	  public final static int preferences_disable_exposure_title = 2131231302;
	  public final static int preferences_disable_metering_title = 2131231303;
	  public final static int preferences_front_light_auto = 2131231304;
	  public final static int preferences_front_light_off = 2131231305;
	  public final static int preferences_front_light_on = 2131231306;
	  public final static int preferences_front_light_summary = 2131231307;
	  public final static int preferences_front_light_title = 2131231308;
	  public final static int preferences_general_title = 2131231309;
	  public final static int preferences_history_summary = 2131231310;
	  public final static int preferences_history_title = 2131231311;
	  public final static int preferences_invert_scan_summary = 2131231312;
	  public final static int preferences_invert_scan_title = 2131231313;
	  public final static int preferences_name = 2131231314;
	  public final static int preferences_orientation_title = 2131231315;
	  public final static int preferences_play_beep_title = 2131231316;
	  public final static int preferences_remember_duplicates_summary = 2131231317;
	  public final static int preferences_remember_duplicates_title = 2131231318;
	  public final static int preferences_result_title = 2131231319;
	  public final static int preferences_scanning_title = 2131231320;
	  public final static int preferences_search_country = 2131231321;
	  public final static int preferences_supplemental_summary = 2131231322;
	  public final static int preferences_supplemental_title = 2131231323;
	  public final static int preferences_vibrate_title = 2131231324;
	  public final static int preparing_card = 2131231325;
	  public final static int printer_closure = 2131231326;
	  public final static int printer_closure_title = 2131231327;
	  public final static int printer_connecting = 2131231328;
	  public final static int printer_error_message = 2131231329;
	  public final static int printer_headers = 2131231330;
	  public final static int printer_headers_message = 2131231331;
	  public final static int printer_headers_rows = 2131231332;
	  public final static int printer_instructions_header = 2131231333;
	  public final static int printer_instructions_steps = 2131231334;
	  public final static int printer_last_ticket = 2131231335;
	  public final static int printer_not_found_message = 2131231336;
	  public final static int printer_not_found_title = 2131231337;
	  public final static int printer_open_tray_title = 2131231338;
	  public final static int printer_openning = 2131231339;
	  public final static int printer_options_title = 2131231340;
	  public final static int printer_print_totals_title = 2131231341;
	  public final static int printer_printing = 2131231342;
	  public final static int printer_setup_title = 2131231343;
	  public final static int printer_success_message = 2131231344;
	  public final static int printer_supported_brand = 2131231345;
	  public final static int profile_text = 2131231346;
	  public final static int prompt_email = 2131231347;
	  public final static int prompt_password = 2131231348;
	  public final static int qr_scanner = 2131231349;
	  public final static int receipt_acceptlicense = 2131231350;
	  public final static int receipt_accepttermsofservice = 2131231351;
	  public final static int receipt_accepttermsofservice1 = 2131231352;
	  public final static int receipt_email = 2131231353;
	  public final static int receipt_phonenumber = 2131231354;
	  public final static int receipt_print = 2131231355;
	  public final static int receipt_read = 2131231356;
	  public final static int receipt_send = 2131231357;
	  public final static int receipt_sended = 2131231358;
	  public final static int receipt_skip = 2131231359;
	  public final static int receipt_subtitle = 2131231360;
	  public final static int receipt_title = 2131231361;
	  public final static int recent_activity_title = 2131231362;
	  public final static int refund_operation_not_avalaible = 2131231363;
	  public final static int refund_operationko = 2131231364;
	  public final static int release = 2131231365;
	  public final static int removeselected = 2131231366;
	  public final static int report_date_end = 2131231367;
	  public final static int report_date_start = 2131231368;
	  public final static int report_dialog_empty = 2131231369;
	  public final static int report_dialog_ko = 2131231370;
	  public final static int report_dialog_ok = 2131231371;
	  public final static int report_dialog_title = 2131231372;
	  public final static int report_email = 2131231373;
	  public final static int report_next = 2131231374;
	  public final static int report_operation_failed = 2131231375;
	  public final static int report_title = 2131231376;
	  public final static int reports_title = 2131231377;
	  public final static int result_address_book = 2131231378;
	  public final static int result_calendar = 2131231379;
	  public final static int result_email_address = 2131231380;
	  public final static int result_geo = 2131231381;
	  public final static int result_isbn = 2131231382;
	  public final static int result_product = 2131231383;
	  public final static int result_sms = 2131231384;
	  public final static int result_tel = 2131231385;
	  public final static int result_text = 2131231386;
	  public final static int result_uri = 2131231387;
	  public final static int result_wifi = 2131231388;
	  public final static int save = 2131231389;
	  public final static int saving_image = 2131231390;
	  public final static int sbc_name = 2131231391;
	  public final static int search_results_not_found = 2131231392;
	  public final static int search_results_title = 2131231393;
	  public final static int select_day_text = 2131231394;
	  public final static int select_payment_method = 2131231395;
	  public final static int selectdevice_bt = 2131231396;
	  /**
	   * selectdevice_jusp is 2131231398, two above selectdevice_bt, so no field here holds
	   * 2131231397. The run then climbs to settings_tour_title at 2131231413.
	   */
	  public final static int selectdevice_jusp = 2131231398;
	  public final static int selectdevice_juspusb = 2131231399;
	  public final static int selectdevice_next = 2131231400;
	  public final static int selectdevice_title = 2131231401;
	  public final static int selectprinter_check = 2131231402;
	  public final static int selectprinter_error = 2131231403;
	  public final static int selectprinter_invalid = 2131231404;
	  public final static int selectprinter_next = 2131231405;
	  public final static int selectprinter_title = 2131231406;
	  public final static int send_email_title = 2131231407;
	  public final static int send_receipt_null_data_error_msg = 2131231408;
	  public final static int settings_advanced_title = 2131231409;
	  public final static int settings_logout = 2131231410;
	  public final static int settings_subuser_title = 2131231411;
	  public final static int settings_title = 2131231412;
	  public final static int settings_tour_title = 2131231413;
	  /**
	   * settingsview_booking is 2131231415 rather than 2131231414; that skipped value belongs to
	   * no field in this class.
	   */
	  public final static int settingsview_booking = 2131231415;
	  public final static int settingsview_changeview = 2131231416;
	  public final static int settingsview_drop = 2131231417;
	  public final static int settingsview_manageproducts = 2131231418;
	  public final static int settingsview_note = 2131231419;
	  public final static int settingsview_title = 2131231420;
	  public final static int settingsview_views = 2131231421;
	  public final static int share_dialog_ko = 2131231422;
	  public final static int share_dialog_ok = 2131231423;
	  public final static int share_dialog_title = 2131231424;
	  public final static int share_send = 2131231425;
	  public final static int share_text = 2131231426;
	  public final static int share_title = 2131231427;
	  /**
	   * sign_backgroundtext takes 2131231429, leaving 2131231428 unused after share_title at
	   * 2131231427. The run continues one per field through space at 2131231442.
	   */
	  public final static int sign_backgroundtext = 2131231429;
	  public final static int sign_subtitle = 2131231430;
	  public final static int sign_title = 2131231431;
	  public final static int sign_to_proceed = 2131231432;
	  public final static int simple_text_category = 2131231433;
	  public final static int simple_text_change = 2131231434;
	  public final static int simple_text_favorites = 2131231435;
	  public final static int simple_text_finish_edit = 2131231436;
	  public final static int simple_text_name = 2131231437;
	  public final static int simple_text_no = 2131231438;
	  public final static int simple_text_price = 2131231439;
	  public final static int simple_text_yes = 2131231440;
	  public final static int skip_msg = 2131231441;
	  public final static int space = 2131231442;
	  /**
	   * spb_default_speed takes upper-range 2131231524, one after message_zoom_touch_expand. The
	   * next field, success_delete_category at 2131231443, picks up the lower range directly after
	   * space at 2131231442.
	   */
	  public final static int spb_default_speed = 2131231524;
	  public final static int success_delete_category = 2131231443;
	  public final static int success_delete_product = 2131231444;
	  public final static int success_msg = 2131231445;
	  public final static int success_msg_booked_payment = 2131231446;
	  public final static int success_msg_booked_payment_canceled = 2131231447;
	  public final static int success_msg_favorite = 2131231448;
	  public final static int success_msg_unfavorite = 2131231449;
	  public final static int success_update_category = 2131231450;
	  public final static int support_call = 2131231451;
	  public final static int support_calltophone = 2131231452;
	  public final static int support_email = 2131231453;
	  public final static int support_mail = 2131231454;
	  public final static int support_or = 2131231455;
	  public final static int support_phonenumber = 2131231456;
	  public final static int support_sendmailat = 2131231457;
	  public final static int support_sendmtitle = 2131231458;
	  public final static int support_subtitle = 2131231459;
	  public final static int support_title = 2131231460;
	  public final static int support_version = 2131231461;
	  public final static int taptoundo = 2131231462;
	  public final static int ticket_ok = 2131231463;
	  public final static int ticket_paymentcompleted = 2131231464;
	  public final static int ticket_readingticket = 2131231465;
	  public final static int ticket_subtitle = 2131231466;
	  public final static int ticket_title = 2131231467;
	  /**
	   * title_activity_alertdialog holds upper-range 2131231525, yet the next field,
	   * title_activity_batch, holds lower-range 2131231468. The title_ fields thus alternate
	   * between the two ranges while staying in name order.
	   */
	  public final static int title_activity_alertdialog = 2131231525;
	  public final static int title_activity_batch = 2131231468;
	  /**
	   * title_bookedpayment is 2131231471, three above title_activity_batch, so 2131231469 and
	   * 2131231470 hold no field here.
	   */
	  public final static int title_bookedpayment = 2131231471;
	  public final static int title_bookedpayments = 2131231472;
	  /**
	   * The upper range skips from 2131231525 to 2131231528, leaving 2131231526 and 2131231527
	   * unused. From here title_card_flip through title_zoom take eight consecutive values.
	   */
	  public final static int title_card_flip = 2131231528;
	  public final static int title_crossfade = 2131231529;
	  public final static int title_item_detail = 2131231530;
	  public final static int title_item_list = 2131231531;
	  public final static int title_layout_changes = 2131231532;
	  public final static int title_screen_slide = 2131231533;
	  public final static int title_template_step = 2131231534;
	  /**
	   * title_zoom holds 2131231535, the largest value in the class. It stays below
	   * Integer.MAX_VALUE, 2147483647, by 16252112. Any sum that adds more than that to this
	   * constant overflows int and wraps negative.
	   */
	  public final static int title_zoom = 2131231535;
	  /**
	   * todays_activity_title drops back to lower-range 2131231473, one above title_bookedpayments
	   * at 2131231472. From here twenty-three fields rise one at a time to warning_clear_cart at
	   * 2131231495.
	   */
	  public final static int todays_activity_title = 2131231473;
	  public final static int total_amount_text = 2131231474;
	  public final static int total_header = 2131231475;
	  public final static int tour_button_continue = 2131231476;
	  public final static int tour_button_next = 2131231477;
	  public final static int tour_edit_description = 2131231478;
	  public final static int tour_edit_title = 2131231479;
	  public final static int tour_home_description = 2131231480;
	  public final static int tour_home_title = 2131231481;
	  public final static int tour_pos_description = 2131231482;
	  public final static int tour_pos_title = 2131231483;
	  public final static int tour_reports_description = 2131231484;
	  public final static int tour_reports_title = 2131231485;
	  public final static int tour_settings_description = 2131231486;
	  public final static int tour_settings_title = 2131231487;
	  public final static int tour_tabs_description = 2131231488;
	  public final static int tour_tabs_title = 2131231489;
	  public final static int transaction_msg = 2131231490;
	  public final static int upload_image_title = 2131231491;
	  public final static int user_amount = 2131231492;
	  public final static int users_title = 2131231493;
	  public final static int view_receipt = 2131231494;
	  public final static int warning_clear_cart = 2131231495;
	  /**
	   * warning_delete_bookedpayment is 2131231498, three above warning_clear_cart, so no field in
	   * this class holds 2131231496 or 2131231497.
	   */
	  public final static int warning_delete_bookedpayment = 2131231498;
	  public final static int warning_delete_category = 2131231499;
	  public final static int warning_dialog_exit = 2131231500;
	  public final static int warning_dialog_name_missing = 2131231501;
	  public final static int warning_search_value_missing = 2131231502;
	  /**
	   * wifi_changing_network, at 2131231503, is the highest lower-range value. The next value up,
	   * 2131231504, is action_add_item, the start of the upper range, so the two ranges meet with
	   * no number between them.
	   */
	  public final static int wifi_changing_network = 2131231503;
}
// CHECKSTYLE_ON
