/*
 * Gives named int ids from 2131755009 to 2131755029 that rise in declaration order with gaps, such
 * as no 2131755018. Literal fields are inlined into readers, while bluetooth, global, key, login
 * and main are blank finals filled by the static block.
 */
package unnamed;

/**
 * Menu resource id constants.
 */
public final class MiscIds {
	public final static int advanceddetail = 2131755009;
	public final static int alertdialog = 2131755010;
	public final static int batch = 2131755011;
	public final static int bluetooth;
	public final static int cart = 2131755014;
	public final static int chosenpayments = 2131755015;
	public final static int global;
	public final static int home_activity__t = 2131755019;
	public final static int key;
	/**
	 * Shares its name with WidgetIds.login, which holds 2131689678, but holds 2131755021.
	 */
	public final static int login;
	public final static int main;
	public final static int menu_select = 2131755023;
	public final static int paymenttype = 2131755024;
	public final static int products = 2131755025;
	public final static int receipt = 2131755026;
	public final static int settingsview = 2131755027;
	public final static int sign = 2131755028;
	public final static int ticket = 2131755029;

	// These ids are assigned at class initialization, so they are not compile-time constants
	static {
		bluetooth = 2131755012;
		global = 2131755017;
		key = 2131755020;
		login = 2131755021;
		main = 2131755022;
	}
}
