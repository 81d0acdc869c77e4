/*
 * Gives views and menu entries named int ids from 2131689472 to 2131690110 as static finals, with
 * no methods. Unlike the layout and menu id classes, the fields are sorted by name in character
 * order, capitals first, and not by value, so action_bar (2131689542) comes before
 * action_bar_activity_content (2131689472). Fields given a literal are inlined into readers at
 * compile time, while the many blank finals are filled in the static block and read at run time.
 * Similar names do not imply related values, so each id must be taken from its exact field.
 */
package unnamed;

/**
 * View id constants.
 */
public final class WidgetIds {
	/**
	 * Capitalized unlike the rest, so View01 and View02 sort first, and their values, 2131689677
	 * and 2131689879, are far apart despite the paired names.
	 */
	public static final int View01 = 2131689677;
	public static final int View02 = 2131689879;
	/**
	 * Literal fields such as this are compile-time constants copied into readers, so a changed
	 * value reaches them only when they are recompiled.
	 */
	public static final int action_bar = 2131689542;
	public static final int action_bar_activity_content = 2131689472;
	public static final int action_bar_container = 2131689541;
	public static final int action_bar_root = 2131689537;
	public static final int action_bar_spinner = 2131689473;
	public static final int action_bar_subtitle = 2131689524;
	public static final int action_bar_title = 2131689523;
	public static final int action_context_bar = 2131689543;
	public static final int action_menu_divider = 2131689475;
	public static final int action_menu_presenter = 2131689476;
	public static final int action_mode_bar = 2131689539;
	public static final int action_mode_bar_stub = 2131689538;
	public static final int action_mode_close_button = 2131689525;
	public static final int action_settings = 2131690098;
	public static final int activity_chooser_view_content = 2131689526;
	public static final int always = 2131689515;
	public static final int beginning = 2131689512;
	public static final int bottomToTop = 2131689498;
	/**
	 * btLogout (2131689685) and btnLogout (2131689878) are separate fields with separate values
	 * and are not interchangeable.
	 */
	public static final int btLogout = 2131689685;
	/**
	 * The digit buttons cannot be indexed as a run. btn1 through btn6 take 2131689829 to
	 * 2131689834, btn7 skips to 2131689836 because linearLayout3 holds 2131689835, and btn8 and
	 * btn9 follow at 2131689837 and 2131689838. btn0 comes after them at 2131689840, so btn0 + n
	 * does not give btnN.
	 */
	public static final int btn0;
	public static final int btn1;
	public static final int btn2;
	public static final int btn3;
	public static final int btn4;
	public static final int btn5;
	public static final int btn6;
	public static final int btn7;
	public static final int btn8;
	public static final int btn9;
	/**
	 * btnAdd and the other blank finals cannot serve as switch case labels, as a case needs a
	 * constant expression. Only fields given a literal in their declaration, such as btnCancel,
	 * qualify.
	 */
	public static final int btnAdd;
	public static final int btnC;
	public static final int btnCall;
	public static final int btnCancel = 2131689681;
	public static final int btnChargeoff;
	public static final int btnClear;
	public static final int btnClosure;
	public static final int btnIgnore;
	public static final int btnLogout = 2131689878;
	public static final int btnMail;
	public static final int btnMinus;
	public static final int btnNext;
	public static final int btnPay;
	public static final int btnPlus;
	public static final int btnPrint;
	public static final int btnReceiptPrint;
	public static final int btnReceiptSend;
	public static final int btnReceiptSkip;
	public static final int btnSend;
	public static final int btnSendReceipt;
	public static final int btnSignin = 2131689680;
	public static final int calibration_button_notnow = 2131689479;
	public static final int calibration_button_now = 2131689480;
	/**
	 * cbReceipt and cbReceipt2 take 2131689882 and 2131689883, right after etReceiptMail
	 * (2131689880) and etReceiptPhone (2131689881).
	 */
	public static final int cbReceipt;
	public static final int cbReceipt2;
	public static final int cbRemember;
	public static final int checkbox;
	public static final int collapseActionView = 2131689516;
	public static final int container;
	public static final int decor_content_parent = 2131689540;
	public static final int default_activity_button = 2131689529;
	public static final int dialog = 2131689520;
	public static final int disableHome = 2131689505;
	public static final int discard;
	public static final int dpEnd = 2131689888;
	public static final int dpStart = 2131689887;
	public static final int drawer_layout = 2131689615;
	public static final int dropdown = 2131689521;
	public static final int edit_query = 2131689544;
	public static final int end = 2131689513;
	public static final int etEmail;
	public static final int etEnd;
	public static final int etInput = 2131689804;
	public static final int etIp;
	public static final int etNote;
	public static final int etPassword;
	public static final int etPort;
	public static final int etReceiptMail;
	public static final int etReceiptPhone;
	public static final int etStart;
	public static final int expand_activities_button = 2131689527;
	public static final int expanded_menu = 2131689533;
	public static final int flAudio;
	public static final int flBluetooth;
	public static final int flContainer;
	public static final int flFooter;
	public static final int flIndicator;
	public static final int flUsb;
	public static final int group_popupmenu = 2131690099;
	public static final int gvProducts;
	public static final int home = 2131689486;
	public static final int homeAsUp = 2131689506;
	public static final int icon = 2131689531;
	public static final int ifRoom = 2131689517;
	public static final int image;
	public static final int imageView = 2131689607;
	public static final int imageView1;
	public static final int imageView2;
	public static final int inputSearch;
	public static final int ivCancel;
	public static final int ivClear;
	public static final int ivDevice;
	public static final int ivImage;
	public static final int ivLeft;
	public static final int ivMenu;
	public static final int ivName;
	public static final int ivNote;
	public static final int ivPaySmall;
	public static final int ivProduct;
	public static final int ivProduct_image;
	public static final int ivRight;
	public static final int ivTitle;
	public static final int ivType;
	public static final int layout_root = 2131689778;
	public static final int leftToRight = 2131689499;
	public static final int linearLayout = 2131689590;
	public static final int linearLayout2 = 2131689717;
	public static final int linearLayout3 = 2131689835;
	public static final int linearLayout5 = 2131689872;
	public static final int listMode = 2131689502;
	/**
	 * listView, listView1 and listview differ only in case or a digit yet hold 2131689589,
	 * 2131689806 and 2131689716. Java names are case sensitive, so each must be used exactly as
	 * spelled.
	 */
	public static final int listView;
	public static final int listView1;
	public static final int list_item = 2131689530;
	public static final int listview;
	public static final int llAdvancedetails;
	public static final int llCamera;
	public static final int llClear;
	public static final int llClosing;
	public static final int llContainer;
	public static final int llDetail;
	public static final int llDetails;
	public static final int llDevice;
	public static final int llGallery;
	public static final int llHeader;
	public static final int llNext = 2131689700;
	public static final int llNote;
	public static final int llQRCode = 2131689776;
	public static final int llSetup = 2131689705;
	public static final int llSign;
	public static final int llState;
	public static final int llSubtitle;
	public static final int llTicket;
	public static final int llTid;
	public static final int llTotal;
	public static final int llTotals;
	public static final int llVersion;
	/**
	 * WidgetIds.login (2131689678) and MiscIds.login (2131755021) share a name but not a value, so
	 * qualify the name with its class where both are reachable.
	 */
	public static final int login;
	public static final int lvAdvanced;
	public static final int lvBooks;
	public static final int lvCategories;
	public static final int lvPayments;
	public static final int lvProducts;
	public static final int lvSettings;
	public static final int lvViews = 2131689715;
	/**
	 * The menu_ ids sit at the top of this class's range: menu_note through menu_removeall take
	 * 2131690100 to 2131690103, and menu_add, menu_addnote and menu_addprice take 2131690108 to
	 * 2131690110, the highest value here.
	 */
	public static final int menu_add = 2131690108;
	public static final int menu_addnote = 2131690109;
	public static final int menu_addprice = 2131690110;
	public static final int menu_note = 2131690100;
	public static final int menu_price = 2131690101;
	public static final int menu_remove = 2131690102;
	public static final int menu_removeall = 2131690103;
	public static final int middle = 2131689514;
	public static final int never = 2131689518;
	public static final int none = 2131689507;
	public static final int normal = 2131689503;
	public static final int overlay_progress = 2131689877;
	public static final int overlay_txt;
	public static final int pager;
	public static final int progress_circular = 2131689488;
	public static final int progress_horizontal = 2131689489;
	public static final int radio = 2131689536;
	/**
	 * rbPaymentGroup, rbPaymenttype1 and rbPaymenttype2 form the run 2131689591 to 2131689593, all
	 * set by literal.
	 */
	public static final int rbPaymentGroup = 2131689591;
	public static final int rbPaymenttype1 = 2131689592;
	public static final int rbPaymenttype2 = 2131689593;
	/**
	 * The four receipt_ ids run 2131689695 through 2131689698 in declaration order.
	 */
	public static final int receipt_container = 2131689695;
	public static final int receipt_overlay = 2131689696;
	public static final int receipt_overlay_progress = 2131689697;
	public static final int receipt_overlay_txt = 2131689698;
	public static final int rightToLeft = 2131689500;
	public static final int rlSearch = 2131689856;
	public static final int rlmenuSettings = 2131689704;
	public static final int rotateLeft;
	public static final int rotateRight;
	public static final int save;
	public static final int scrollView;
	public static final int scrollView2 = 2131689812;
	public static final int search_badge = 2131689546;
	public static final int search_bar = 2131689545;
	public static final int search_button = 2131689547;
	public static final int search_close_btn = 2131689552;
	public static final int search_edit_frame = 2131689548;
	public static final int search_go_btn = 2131689554;
	public static final int search_mag_icon = 2131689549;
	public static final int search_plate = 2131689550;
	public static final int search_src_text = 2131689551;
	public static final int search_voice_btn = 2131689555;
	public static final int section_label = 2131689876;
	public static final int shortcut = 2131689535;
	public static final int showCustom = 2131689508;
	public static final int showHome = 2131689509;
	public static final int showTitle = 2131689510;
	public static final int split_action_bar = 2131689496;
	public static final int submit_area = 2131689553;
	public static final int svSetup = 2131689709;
	public static final int switchBooking;
	public static final int switchCard;
	public static final int switchCash;
	public static final int switchCheque;
	public static final int switchDigit;
	/**
	 * switchMagnetic is the only switch field set by literal. Its 2131689689 sits between
	 * switchCard (2131689688) and switchDigit (2131689690), and switchCash, switchCheque,
	 * switchVoicher and switchOther follow at 2131689691 through 2131689694.
	 */
	public static final int switchMagnetic = 2131689689;
	public static final int switchMode;
	public static final int switchOther;
	public static final int switchVoicher;
	public static final int tabMode = 2131689504;
	/**
	 * The textView fields are numbered by name only: textView0 is 2131689710, textView2 is
	 * 2131689667 and textView3 is 2131689588.
	 */
	public static final int textView = 2131689597;
	public static final int textView0 = 2131689710;
	public static final int textView2 = 2131689667;
	public static final int textView3 = 2131689588;
	public static final int textView4 = 2131689686;
	public static final int textView5 = 2131689714;
	public static final int textView6 = 2131689815;
	public static final int title = 2131689532;
	/**
	 * Shares its name with LayoutIds.toolbar (2130903214) but holds a different value, so qualify
	 * the name with its class when both are in scope.
	 */
	public static final int toolbar = 2131690096;
	public static final int topToBottom = 2131689501;
	public static final int tvAmount;
	public static final int tvCall = 2131689892;
	public static final int tvCamera;
	public static final int tvCard;
	public static final int tvCardType;
	public static final int tvCart;
	public static final int tvClear;
	public static final int tvClosing;
	public static final int tvConnected;
	public static final int tvDate;
	public static final int tvDescription;
	/**
	 * tvDetail1 to tvDetail5 run without gaps, 2131689573 to 2131689577, so tvDetail1 + k - 1
	 * equals tvDetailk for k from 1 to 5.
	 */
	public static final int tvDetail1;
	public static final int tvDetail2;
	public static final int tvDetail3;
	public static final int tvDetail4;
	public static final int tvDetail5;
	public static final int tvDialog;
	public static final int tvEmpty;
	public static final int tvFont;
	public static final int tvGallery;
	public static final int tvIcon;
	public static final int tvIntegrationTitle;
	public static final int tvMail = 2131689895;
	public static final int tvMailIcon;
	public static final int tvName;
	public static final int tvNote;
	public static final int tvOr = 2131689893;
	public static final int tvPassword;
	public static final int tvPhoneIcon;
	public static final int tvPrint;
	public static final int tvProductPrice;
	public static final int tvProduct_amount;
	public static final int tvProduct_subtitle;
	public static final int tvProduct_title;
	public static final int tvQRCode = 2131689777;
	public static final int tvReceiptNumber;
	public static final int tvSettings_amount;
	public static final int tvSettings_title;
	public static final int tvSettings_value;
	public static final int tvSign;
	public static final int tvState;
	public static final int tvSubAmount;
	public static final int tvSubtitle1;
	public static final int tvTicket;
	public static final int tvTid;
	public static final int tvTitle;
	public static final int tvTotal;
	public static final int tvTotalsHost;
	public static final int tvUsername;
	public static final int tvVersion;
	public static final int up = 2131689497;
	public static final int useLogo = 2131689511;
	public static final int viCenter;
	public static final int viLeft;
	public static final int viRight;
	public static final int view1 = 2131689679;
	public static final int view_key = 2131689699;
	public static final int withText = 2131689519;
	public static final int wrap_content = 2131689522;

	// These ids are assigned at class initialization, so they are not compile-time constants
	static {
		// Reading any of these fields from another class first runs this block, so they are never
		// seen at their default zero from outside. A read of a literal-initialized field does not
		// run it, since that value is inlined.
		btn0 = 2131689840;
		btn1 = 2131689829;
		btn2 = 2131689830;
		btn3 = 2131689831;
		btn4 = 2131689832;
		btn5 = 2131689833;
		btn6 = 2131689834;
		// btn7 is 2131689836, one past the 2131689835 that linearLayout3 holds.
		btn7 = 2131689836;
		btn8 = 2131689837;
		btn9 = 2131689838;
		btnAdd = 2131689908;
		btnC = 2131689842;
		btnCall = 2131689898;
		btnChargeoff = 2131689651;
		btnClear = 2131689601;
		btnClosure = 2131689708;
		btnIgnore = 2131689614;
		btnMail = 2131689897;
		btnMinus = 2131689907;
		btnNext = 2131689598;
		btnPay = 2131689594;
		btnPlus = 2131689843;
		btnPrint = 2131689666;
		btnReceiptPrint = 2131689885;
		btnReceiptSend = 2131689884;
		btnReceiptSkip = 2131689886;
		btnSend = 2131689701;
		btnSendReceipt = 2131689649;
		cbReceipt = 2131689882;
		cbReceipt2 = 2131689883;
		cbRemember = 2131689675;
		checkbox = 2131689534;
		container = 2131689682;
		discard = 2131689758;
		etEmail = 2131689671;
		etEnd = 2131689605;
		etIp = 2131689706;
		etNote = 2131689819;
		etPassword = 2131689672;
		etPort = 2131689707;
		etReceiptMail = 2131689880;
		etReceiptPhone = 2131689881;
		etStart = 2131689604;
		flAudio = 2131689606;
		// flAudio, flUsb and flBluetooth are assigned 2131689606, 2131689608 and 2131689609, and
		// the literal imageView (2131689607) sits between the first two.
		flBluetooth = 2131689609;
		flContainer = 2131689639;
		flFooter = 2131689630;
		flIndicator = 2131689640;
		flUsb = 2131689608;
		gvProducts = 2131689820;
		image = 2131689528;
		imageView1 = 2131689595;
		imageView2 = 2131689584;
		inputSearch = 2131689874;
		ivCancel = 2131689904;
		ivClear = 2131689871;
		ivDevice = 2131689754;
		ivImage = 2131689767;
		ivLeft = 2131689814;
		ivMenu = 2131689556;
		ivName = 2131689914;
		ivNote = 2131689870;
		ivPaySmall = 2131689873;
		ivProduct = 2131689821;
		ivProduct_image = 2131689744;
		ivRight = 2131689816;
		ivTitle = 2131689561;
		ivType = 2131689656;
		listView = 2131689589;
		listView1 = 2131689806;
		// Each blank final must be assigned exactly once here, since a missing or second
		// assignment is a compile error. Renaming or removing a field therefore means changing its
		// line here too.
		listview = 2131689716;
		llAdvancedetails = 2131689713;
		llCamera = 2131689772;
		llClear = 2131689770;
		llClosing = 2131689580;
		llContainer = 2131689567;
		llDetail = 2131689654;
		llDetails = 2131689903;
		llDevice = 2131689818;
		llGallery = 2131689774;
		llHeader = 2131689557;
		llNote = 2131689663;
		llSign = 2131689890;
		llState = 2131689570;
		llSubtitle = 2131689813;
		llTicket = 2131689582;
		llTid = 2131689568;
		llTotal = 2131689660;
		llTotals = 2131689578;
		llVersion = 2131689572;
		login = 2131689678;
		lvAdvanced = 2131689565;
		lvBooks = 2131689599;
		lvCategories = 2131689875;
		lvPayments = 2131689635;
		lvProducts = 2131689602;
		lvSettings = 2131689684;
		overlay_txt = 2131689805;
		pager = 2131689683;
		// rotateLeft, rotateRight, discard and save hold the run 2131689756 to 2131689759, in that
		// order.
		rotateLeft = 2131689756;
		rotateRight = 2131689757;
		save = 2131689759;
		scrollView = 2131689566;
		switchBooking = 2131689712;
		switchCard = 2131689688;
		switchCash = 2131689691;
		switchCheque = 2131689692;
		switchDigit = 2131689690;
		switchMode = 2131689711;
		switchOther = 2131689694;
		switchVoicher = 2131689693;
		tvAmount = 2131689586;
		// llClear, tvClear, llCamera, tvCamera, llGallery and tvGallery take 2131689770 to
		// 2131689775, each ll id directly followed by the matching tv id. The literal llQRCode and
		// tvQRCode continue at 2131689776 and 2131689777.
		tvCamera = 2131689773;
		tvCard = 2131689687;
		tvCardType = 2131689657;
		tvCart = 2131689559;
		tvClear = 2131689771;
		tvClosing = 2131689581;
		tvConnected = 2131689596;
		tvDate = 2131689659;
		tvDescription = 2131689587;
		tvDetail1 = 2131689573;
		tvDetail2 = 2131689574;
		tvDetail3 = 2131689575;
		tvDetail4 = 2131689576;
		tvDetail5 = 2131689577;
		tvDialog = 2131689803;
		tvEmpty = 2131689600;
		tvFont = 2131689909;
		tvGallery = 2131689775;
		tvIcon = 2131689603;
		tvIntegrationTitle = 2131689560;
		tvMailIcon = 2131689894;
		tvName = 2131689613;
		tvNote = 2131689665;
		tvPassword = 2131689676;
		tvPhoneIcon = 2131689891;
		tvPrint = 2131689564;
		tvProductPrice = 2131689906;
		tvProduct_amount = 2131689750;
		tvProduct_subtitle = 2131689905;
		tvProduct_title = 2131689747;
		tvReceiptNumber = 2131689658;
		tvSettings_amount = 2131689913;
		tvSettings_title = 2131689911;
		tvSettings_value = 2131689912;
		tvSign = 2131689889;
		tvState = 2131689571;
		tvSubAmount = 2131689826;
		tvSubtitle1 = 2131689563;
		tvTicket = 2131689583;
		tvTid = 2131689569;
		tvTitle = 2131689558;
		tvTotal = 2131689562;
		tvTotalsHost = 2131689579;
		tvUsername = 2131689585;
		tvVersion = 2131689896;
		// viLeft, viCenter and viRight hold 2131689641, 2131689642 and 2131689643, so the values
		// keep left-to-right order although viCenter is assigned first.
		viCenter = 2131689642;
		viLeft = 2131689641;
		viRight = 2131689643;
	}
}
