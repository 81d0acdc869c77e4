/*
 * Runs the main screen of a tablet point-of-sale app. It is a TabActivity that hosts three tab
 * activities beside a cart list, a pay button, a side drawer and a connection-state footer. Much
 * of its state is static (currentActivity, cartItems, cartAdapter, popupDialog, tabHost,
 * payAmount), so listeners, tasks and the tab activities reach it through static helpers, and
 * those helpers depend on onCreate having run first. The cart lives in two places, CartManager's
 * layout and cartItems, and addToCart, refreshCart and information update both before notifying
 * the adapter. Payment moves from showPaymentMethods through the dialogs built by showChangeDialog
 * and showSignatureDialog. The lifecycle methods attach the connector and broadcast receiver on
 * resume, release them on pause, and start first-run showcase tours based on flags in
 * CredentialStore.
 */
package com.dravitro.tablet.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.GPSTracker;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PrinterClient;
import unnamed.CardData;
import unnamed.AppState;
import unnamed.CartManager;
import unnamed.CredentialStore;
import unnamed.PrinterSettings;
import unnamed.AppConfig;
import unnamed.SessionManager;
import unnamed.InitTask;
import unnamed.Product;
import unnamed.Receipt;
import unnamed.AnimIds;
import unnamed.ColorIds;
import unnamed.ViewIds;
import unnamed.Layout;
import unnamed.Ids;
import unnamed.ResourceIds;
import unnamed.Style;
import unnamed.CancelClickListener;
import unnamed.HistoryClickListener;
import unnamed.ReportsClickListener;
import unnamed.BookedPaymentsClickListener;
import unnamed.SettingsClickListener;
import unnamed.SendEmailClickListener;
import unnamed.SupportClickListener;
import unnamed.LogoutClickListener;
import unnamed.ExitConfirmListener;
import unnamed.ConnectorReceiver;
import unnamed.PosTourListener;
import unnamed.HomePayClickListener;
import unnamed.DrawerClickListener;
import unnamed.ReportsTourListener;
import unnamed.AnimationEndListener;
import unnamed.CollapseAnimation;
import unnamed.SelectPrinterListener;
import unnamed.ActionClickListener;
import unnamed.HomeAmountChangeWatcher;
import unnamed.ClearAmountListener;
import unnamed.AddFiveListener;
import unnamed.AddTenListener;
import unnamed.TabChangeListener;
import unnamed.AddTwentyListener;
import unnamed.AddFiftyListener;
import unnamed.AddHundredListener;
import unnamed.AddTwoHundredListener;
import unnamed.ConfirmTaskListener;
import unnamed.RetryTaskListener;
import unnamed.DismissPopupListener;
import unnamed.PaymentDialogRunnable;
import unnamed.HomeAlertOkListener;
import unnamed.InvalidCardRunnable;
import unnamed.HomeZeroAmountRunnable;
import unnamed.CloseStepClickListener;
import unnamed.PaymentMethodClickListener;
import unnamed.TodayOperationsClickListener;
import unnamed.LastPosOperationClickListener;
import unnamed.CartAdapter3;
import unnamed.SignatureView2;
import unnamed.CardPaymentUiTask;
import unnamed.ReceiptTask;
import unnamed.HomeDetectionTask;
import unnamed.SaveOverlayTask;
import unnamed.ConnectionStateFragment;
import unnamed.CartItemLookup;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Listens for its own animations, showcases and drawer. The animation callbacks are empty, the
 * showcase callbacks lock and unlock navigation during a tour, and the drawer callbacks start
 * tours that have not been seen yet.
 */
public class HomeActivity  extends TabActivity  implements Animation.AnimationListener, OnShowcaseEventListener, DrawerLayout.DrawerListener {

    /**
     * Holds the layout that contains the latest SignatureView. showSignatureDialog sets it and
     * turns on its drawing cache so the drawn signature can be read back from the view.
     */
    public static View signatureLayout;
    FrameLayout tabContent;
    ViewTarget menuTarget;
    public static int themeColor;
    /**
     * Set in onCreate before any view lookup. Every static helper that inflates views, reads
     * resources or shows dialogs goes through it, so calling one before onCreate, or after the
     * activity is gone, uses a missing or stale activity.
     */
    public static Activity currentActivity;
    public static Dialog paymentMethodDialog;
    /**
     * Shared by the signature dialog and the change dialog, and each call overwrites it.
     * setContinueEnabled always acts on whichever dialog was assigned most recently.
     */
    public static AlertDialog popupDialog = null;
    /**
     * Created in onCreate over the static cartItems list. Any code that changes cartItems has to
     * call notifyDataSetChanged on it afterwards.
     */
    public static CartAdapter3 cartAdapter;
    /**
     * Backing list of cartAdapter, separate from the CardData held by CartManager. Any change to it
     * must be followed by notifyDataSetChanged. Being static, it keeps its items when the activity
     * is created again in the same process.
     */
    public static ArrayList cartItems = new ArrayList<Product>();
    static Animation slideOutAnimation;
    public static Typeface fontAwesome;
    public static Typeface ionicons;
    public static DrawerLayout drawerLayout;
    public static String currentText = "";
    /**
     * Bound to the main looper when the class loads, so runnables posted to it run on the UI
     * thread whichever thread posts them.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static PrinterClient printerClient;
    public static RelativeLayout slideNavigator;
    public static TabHost tabHost;
    /**
     * Static, so it survives the activity being created again. onResume checks it and reapplies
     * startEditMode when it is true.
     */
    public static boolean editMode = false;
    public static CardPaymentUiTask paymentTask = null;
    /**
     * Static value written by setEmail and read by getEmail. It keeps its value across activity
     * instances until it is set again.
     */
    private static String email = null;
    /**
     * Filled from a string resource in onCreate; getUsernameError returns null until then.
     */
    private static String usernameError;
    public BroadcastReceiver receiver = null;
    /**
     * Tour variables
     */
    public RelativeLayout.LayoutParams buttonParams;
    /**
     * Showcase views for the guided tours. The tour listeners that receive this activity reach
     * them through these fields.
     */
    public ShowcaseView secondaryShowcase;
    public ShowcaseView extraShowcase;
    ListView cartList;
    public ViewTarget tabsTarget;
    ShowcaseView homeShowcase;
    ShowcaseView posShowcase;
    /**
     * Animations
     */
    static Animation slideTopAnimation;
    static Animation slideDownAnimation;
    static Animation alphaInAnimation;
    static Animation alphaOutAnimation;
    Animation marqueeAnimation;
    LinearLayout menuBar;
    LinearLayout cancelButton;
    LinearLayout payButton;
    /**
     * definitions of widgets in the app
     */
    static TextView connectedText;
    static TextView deleteIcon;
    public static TextView payAmount;
    static TextView todayTotal;
    static TextView angleIcon1;
    static TextView angleIcon2;
    static TextView angleIcon3;
    static TextView angleIcon4;
    static TextView angleIcon5;
    static TextView angleIcon6;
    static TextView angleIcon7;
    static TextView angleIcon8;
    static TextView euroIcon1;
    static TextView euroIcon2;
    static TextView activityIcon;
    static TextView reportsIcon;
    static TextView settingsIcon;
    static TextView inviteIcon;
    static TextView supportIcon;
    static TextView bookedPaymentsIcon;
    static TextView editIcon;
    static TextView editIcon2;
    static TextView payText;
    ConnectionStateFragment connectionFragment;
    /**
     * Menu widget
     */
    private ImageButton menuButton;

    public static void hideKeyboard(View view) {
        hideSoftKeyboard(view);
    }

    public static void setAmount(EditText text, BigDecimal decimal) {
        applyAmount(text, decimal);
    }

    public static void collapseItem(HomeActivity activity, View view, Product product) {
        activity.collapse(view, product);
    }

    public static void startMarquee(HomeActivity activity, TextView view) {
        activity.marquee(view);
    }

    public static void showMessage(String title, String message) {
        showAlert(title, message);
    }

    public static boolean hasContact(CheckBox box, String first, String second) {
        return checkContact(box, first, second);
    }

    public static boolean isAmountInRange(HomeActivity activity, Double amount) {
        return activity.hasValidIntegerPart(amount);
    }

    public static String setEmail(String email) {
        HomeActivity.email = email;
        return email;
    }

    /**
     * Valid only while popupDialog holds a shown dialog, because setContinueEnabled reads that
     * dialog's positive button.
     */
    public static void updateContinueButton(double balance) {
        setContinueEnabled(balance);
    }

    public static boolean isValidEmail(String email) {
        return matchesEmail(email);
    }

    public static String getEmail() {
        return email;
    }

    public static boolean isPrinterConfigured() {
        return hasPrinterSettings();
    }

    public static String getUsernameError() {
        return usernameError;
    }

    public static void showSignatureDialog(boolean printAfter) {
        // Builds the signature step: the payment_dialog_step_sign layout gets a SignatureView that
        // fills its llSign container.
        View view = currentActivity.getLayoutInflater().inflate(Layout.payment_dialog_step_sign, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.llSign);
        /**
         * User signature field
         */
        SignatureView2 signatureView = new SignatureView2(currentActivity, null);
        // The two -1 arguments are MATCH_PARENT for width and height, so the drawing area covers
        // the whole container.
        layout.addView(signatureView, -1, -1);
        signatureLayout = layout;
        signatureLayout.setDrawingCacheEnabled(true);
        /**
         * PopUp Alert regarding signature
         */
        popupDialog = new AlertDialog.Builder(currentActivity, Style.PopUpDialog).setView(view).setPositiveButton(ResourceIds.ok, null).setNegativeButton(ResourceIds.cart_clear, null).show();
        // The positive button (-1) passes the signature view and the printAfter flag to
        // SelectPrinterListener. The negative button (-2), labelled with the cart-clear text,
        // passes the signature view to ActionClickListener.
        popupDialog.getButton(-1).setOnClickListener(new SelectPrinterListener(signatureView, printAfter));
        popupDialog.getButton(-2).setOnClickListener(new ActionClickListener(signatureView));
    }

    /**
     * The local and remote ids and the time of the session's last payment are read when this is
     * called. The receipt is then sent by an asynchronous ReceiptTask that runs against currentActivity.
     */
    public static void sendReceipt(String amount, String reference, String method) {
        // All three transaction values come from SessionManager's last transaction, so this has to
        // run after that transaction has been recorded. The local payment id is sent as text.
        Receipt receipt = new Receipt();
        receipt.paymentIdRemote = SessionManager.getInstance().getLastTransaction().paymentIdRemote;
        receipt.paymentIdLocal = String.valueOf(SessionManager.getInstance().getLastTransaction().paymentId);
        receipt.timestamp = SessionManager.getInstance().getLastTransaction().timestamp;
        receipt.email = amount;
        receipt.phoneNumber = reference;
        receipt.signature = method;
        // ReceiptTask runs asynchronously and this method returns at once without waiting for the
        // request's result.
        ReceiptTask receiptTask = new ReceiptTask(currentActivity);
        receiptTask.request = receipt;
        receiptTask.execute();
    }

    public static void showChangeDialog(Double amount, CardPaymentUiTask paymentTask) {
        // Builds the cash step. The total view shows the raw Double text (12.5 shows as "12.5"),
        // while the change view starts with the locale-formatted amount from formatAmount.
        View view = currentActivity.getLayoutInflater().inflate(Layout.payment_dialog_step2, null);
        String s = Double.toString(amount.doubleValue());
        ((TextView) view.findViewById(ViewIds.totalAmount)).setText(s);
        TextView changeView = (TextView) view.findViewById(ViewIds.tvChange);
        changeView.setText(formatAmount(amount.doubleValue()));
        TextView clearView = (TextView) view.findViewById(ViewIds.tvClearAmount);
        TextView closeView = (TextView) view.findViewById(ViewIds.tvCloseStep);
        clearView.setTypeface(ionicons);
        closeView.setTypeface(ionicons);
        EditText text = (EditText) view.findViewById(ViewIds.etAmount);
        // HomeAmountChangeWatcher and ClearAmountListener both receive the change view and the
        // amount due, so typing into etAmount or clearing it recomputes the change shown.
        text.addTextChangedListener(new HomeAmountChangeWatcher(changeView, amount, clearView));
        clearView.setOnClickListener(new ClearAmountListener(text, changeView, amount));
        // Each quick-cash tile (5, 10, 20, 50, 100, 200) gets its own listener that works on the
        // same etAmount field.
        view.findViewById(ViewIds.rl5).setOnClickListener(new AddFiveListener(text));
        view.findViewById(ViewIds.rl10).setOnClickListener(new AddTenListener(text));
        view.findViewById(ViewIds.rl20).setOnClickListener(new AddTwentyListener(text));
        view.findViewById(ViewIds.rl50).setOnClickListener(new AddFiftyListener(text));
        view.findViewById(ViewIds.rl100).setOnClickListener(new AddHundredListener(text));
        view.findViewById(ViewIds.rl200).setOnClickListener(new AddTwoHundredListener(text));
        /**
         * PopUp alert regarding money inserted/returned
         */
        popupDialog = new AlertDialog.Builder(currentActivity, Style.PopUpDialog).setView(view).setPositiveButton(ResourceIds.continue_msg, new RetryTaskListener(paymentTask)).setNegativeButton(ResourceIds.skip_msg, new ConfirmTaskListener(paymentTask)).show();
        // The close icon can only be wired after show() has created popupDialog, which
        // DismissPopupListener uses.
        closeView.setOnClickListener(new DismissPopupListener());
        // Continue starts disabled and waits for HomeAmountChangeWatcher or ClearAmountListener to
        // report a non-negative balance. This must run after show(), because it reads
        // popupDialog's button.
        setContinueEnabled(-1.0);
    }

    private static void applyAmount(EditText text, BigDecimal decimal) {
        // Ignores amounts whose formatted text is longer than eight characters, grouping separator
        // included. With a one-character separator, 9999.99 formats to eight characters and is
        // applied, while 10000.00 formats to nine and leaves the field unchanged.
        if (formatAmount(decimal.doubleValue()).length() <= 8) {
            // The field gets the plain Double text rather than the formatted one (12.5 becomes
            // "12.5"), and the cursor is moved to its end.
            text.setText(Double.valueOf(decimal.doubleValue()).toString());
            text.setSelection(Double.valueOf(decimal.doubleValue()).toString().length());
        }
    }

    public static String formatAmount(double d) {
        // Uses at least one integer digit, exactly two decimals and groups of three, with symbols
        // from a Locale whose language is "pt" and whose country is the device's language code.
        // DecimalFormat rounds half-even by default, and 0.5 prints with a leading zero and two
        // decimals.
        return new DecimalFormat("###,##0.00", new DecimalFormatSymbols(
                new Locale("pt", Locale.getDefault().getLanguage()))).format(d);
    }

    private static void setContinueEnabled(double d) {
        // Any non-negative balance, zero included, enables the positive button, and a negative one
        // disables it. popupDialog must already be shown, or getButton has no button to return.
        if (d >= 0) {
            popupDialog.getButton(-1).setEnabled(true);
        } else {
            popupDialog.getButton(-1).setEnabled(false);
        }
    }

    public static boolean isBlank(String text) {
        // Null, empty and whitespace-only strings all count as blank.
        return (text == null || text.trim().length() == 0);
    }

    private static boolean hasPrinterSettings() {
        // A printer counts as configured only when both the IP and the port are non-null. Their
        // content is not checked.
        return (PrinterSettings.getIp() != null) && (PrinterSettings.getPort() != null);
    }

    public static void postPaymentResult(Activity activity, boolean success) {
        // Safe to call from a background thread, because PaymentDialogRunnable runs through the
        // main-looper handler.
        mainHandler.post(new PaymentDialogRunnable(activity, success));
    }

    private static boolean checkContact(CheckBox box, String first, String second) {
        // Requires the box to be ticked and at least one of the two strings to contain a
        // non-whitespace character.
        return box.isChecked() && ((!first.isEmpty() && !isBlank(first)) || (!second.isEmpty() && !isBlank(second)));
    }

    private static void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(title);
        // The alert cannot be cancelled with back or an outside touch, so it closes only through
        // the OK button and HomeAlertOkListener.
        builder.setMessage(message).setCancelable(false).setPositiveButton(currentActivity.getResources().getString(ResourceIds.ok), new HomeAlertOkListener());
        builder.create().show();
    }

    private static void hideSoftKeyboard(View view) {
        // A null view is ignored. Otherwise the keyboard attached to that view's window is hidden
        // through currentActivity's input manager.
        if (view != null) {
            ((InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void information() {
        // Empties both cart stores together, CartManager's layout and cartItems, resets the shown
        // total to a fixed zero text, and refreshes the list.
        CartManager.getInstance().getLayout().clear();
        payAmount.setText("€ 0,00");
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every row against stored products. Rows named "generico" are kept as they are, rows
     * that CartItemLookup matches are refreshed from the stored copy, and every other row is
     * dropped.
     */
    public static void refreshCart() {
        // i follows the iterator's position so rows can be written through cartItems.get(i). After
        // a removal, i-- followed by i++ leaves i at the index the next row has moved into. For
        // [A, B, C] with B removed, C is read at index 1.
        int i = 0;
        Iterator<Product> iterator = cartItems.iterator();
        while (iterator.hasNext()) {
            Product product = iterator.next();
            boolean matches = CartItemLookup.matches(currentActivity, product);
            if (product.getProductName().equals("generico") || matches) {
                // A "generico" row that also matches is refreshed like any other match. One that
                // does not match is kept without changes.
                if (matches) {
                    Product stored = CartItemLookup.find(currentActivity, product);
                    ((Product) cartItems.get(i)).setProductName(stored.getProductName());
                    ((Product) cartItems.get(i)).setPrice(stored.getPrice());
                    ((Product) cartItems.get(i)).setQuantity(stored.getQuantity());
                    ((Product) cartItems.get(i)).setNote(stored.getNote());
                                        ((Product) cartItems.get(i)).setImage(stored.getImage());
                    cartAdapter.notifyDataSetChanged();
                }
            } else {
                // CartManager's layout may hold several copies of the same product, so remove runs
                // once per counted copy before the single list row is dropped.
                int count = CartManager.getInstance().getLayout().countMatching(product);
                for (int j = 0; j < count; j++) {
                    CartManager.getInstance().getLayout().remove(product);
                }
                iterator.remove();
                cartAdapter.notifyDataSetChanged();
                // The total is recomputed from the layout after every removal and formatted with
                // "%.02f" in the default locale, so the shown total follows each dropped row.
                String total = currentActivity.getResources().getString(ResourceIds.currency_euros) + " " + String.format("%.02f", CartManager.getInstance().getLayout().sumTotal());
                payAmount.setText(total);
                i--;
            }
            i++;
        }
    }

    public void showPaymentMethods(String reference, Double amount, CardData cart) {
        // Runs three checks in order. The first applies only when the configured title equals a
        // fixed name and the reference is not exactly eight characters long, and it posts
        // InvalidCardRunnable without going on.
        if (AppConfig.getInstance().getTitle().equals("Acme") && reference.length() != 8) {
            runOnUiThread(new InvalidCardRunnable(this));
        } else if (amount.doubleValue() == 0.0) {
            runOnUiThread(new HomeZeroAmountRunnable(this));
        } else {
            // Loads the payment types from CartManager with the voucher resource. The same list
            // feeds the adapter and PaymentMethodClickListener, so a tapped position maps to the
            // entry shown.
            ArrayList methods = CartManager.getInstance().getPaymentTypes(this, ResourceIds.paymenttype_voicher);
            paymentMethodDialog = new Dialog(this, Style.PopUpDialogOnlyOut);
            paymentMethodDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            paymentMethodDialog.setContentView(Layout.payment_dialog_step1);
            ListView methodsView = (ListView) paymentMethodDialog.findViewById(ViewIds.paymentMethods);
            methodsView.setAdapter(new ArrayAdapter(this, android.R.layout.select_dialog_item, methods));
            TextView closeView = (TextView) paymentMethodDialog.findViewById(ViewIds.tvCloseStep);
            closeView.setTypeface(ionicons);
            closeView.setOnClickListener(new CloseStepClickListener(this));
            paymentMethodDialog.show();
            // The click listener is attached after show(). It keeps the amount, cart and reference
            // passed in, so the chosen method is applied to this exact payment.
            methodsView.setOnItemClickListener(new PaymentMethodClickListener(this, methods, amount, cart, reference));
        }
    }

    public static void addToCart(Product product) {
        // The layout gets every added product, including repeats. The list rows shown differ: each
        // "generico" add creates a new row, while any other product gets a row only if no row with
        // its id exists yet.
        CartManager.getInstance().getLayout().add(product);
        if (product.getProductName().equals("generico")) {
            cartItems.add(product);
        } else if (cartItems.isEmpty() || !containsProduct(cartItems, product)) {
            cartItems.add(product);
        }
        if (cartItems.isEmpty() || !containsProduct(cartItems, product)) {
            cartItems.add(product);
        }
        // Unlike refreshCart, the total here comes from the layout's own formatTotal, prefixed
        // with the euro currency string.
        String total = currentActivity.getResources().getString(ResourceIds.currency_euros) + " " + CartManager.getInstance().getLayout().formatTotal();
        payAmount.setText(total);
        cartAdapter.notifyDataSetChanged();
    }

    public static void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    public static void updateTodayTotal() {
        // todayTotal is assigned in onCreate, so calls made before the layout exists are skipped
        // rather than failing.
        if (todayTotal != null) {
            String total = currentActivity.getString(ResourceIds.currency_euros) + " " + SessionManager.getInstance().getDailyTotalText();
            todayTotal.setText(total);
        }
    }

    public static void startEditMode() {
        // While in edit mode, themeColor holds a color resource id, which the lines below resolve
        // through getResources().getColor. finishEditMode stores a parsed color value back into
        // it.
        themeColor = ColorIds.grey_dark_pressed;
        Animation animation = AnimationUtils.loadAnimation(currentActivity, android.R.anim.fade_in);
        currentActivity.findViewById(ViewIds.flEdit).setAnimation(animation);
        // Swaps the cart and footer for the edit frame and hides tab 0. The tab that is showing
        // gets the dark background with white text, and the other of tabs 1 and 2 gets themed
        // text.
        currentActivity.findViewById(ViewIds.cartcontent).setVisibility(View.GONE);
        currentActivity.findViewById(ViewIds.flFooter).setVisibility(View.GONE);
        currentActivity.findViewById(ViewIds.flEdit).setVisibility(View.VISIBLE);
        tabHost.getTabWidget().getChildAt(0).setVisibility(View.GONE);
        tabHost
            .getTabWidget()
            .getChildAt(tabHost.getCurrentTab())
            .setBackgroundColor(currentActivity.getResources().getColor(themeColor));
        ((TextView)
            tabHost
                .getTabWidget()
                .getChildAt(tabHost.getCurrentTab())
                .findViewById(ViewIds.tabLabel))
            .setTextColor(
                currentActivity.getResources().getColor(ColorIds.white));
        int otherTab;
        // Only tabs 1 and 2 are swapped: when the current tab is 1 the other is 2, and in any
        // other case it is 1.
        if (tabHost.getCurrentTab() == 1) {
            otherTab = 2;
        } else {
            otherTab = 1;
        }
        ((TextView)
            tabHost
                .getTabWidget()
                .getChildAt(otherTab)
                .findViewById(ViewIds.tabLabel))
            .setTextColor(
                currentActivity.getResources().getColor(themeColor));
        // The edit panel is opened in TabActivity3 before the flag is set, so onResume reapplies
        // this whole method while editMode stays true.
        TabActivity3.showNewPanel();
        editMode = true;
    }

    public static void finishEditMode() {
        // Restores the primary color parsed from AppConfig, reversing the resource id that
        // startEditMode stored.
        themeColor = Color.parseColor(AppConfig.getInstance().primaryColor);
        Animation animation = AnimationUtils.loadAnimation(currentActivity, android.R.anim.fade_in);
        currentActivity.findViewById(ViewIds.cartcontent).setAnimation(animation);
        currentActivity.findViewById(ViewIds.flFooter).setAnimation(animation);
        currentActivity.findViewById(ViewIds.flEdit).setVisibility(View.GONE);
        currentActivity.findViewById(ViewIds.flFooter).setVisibility(View.VISIBLE);
        currentActivity.findViewById(ViewIds.cartcontent).setVisibility(View.VISIBLE);
        // Brings back tab 0 and recolors its label only when startEditMode hid it.
        if (tabHost.getTabWidget().getChildAt(0).getVisibility() == 8) {
            tabHost.getTabWidget().getChildAt(0).setVisibility(View.VISIBLE);
            ((TextView)
                tabHost
                    .getTabWidget()
                    .getChildAt(0)
                    .findViewById(ViewIds.tabLabel))
                .setTextColor(themeColor);
        }
        tabHost
            .getTabWidget()
            .getChildAt(tabHost.getCurrentTab())
            .setBackgroundColor(themeColor);
        ((TextView)
            tabHost
                .getTabWidget()
                .getChildAt(tabHost.getCurrentTab())
                .findViewById(ViewIds.tabLabel))
            .setTextColor(currentActivity.getResources().getColor(ColorIds.white));

        // Uses the same other-tab rule as startEditMode: 2 when the current tab is 1, and 1
        // otherwise.
        int otherTab = (tabHost.getCurrentTab() == 1) ? 2 : 1;
        ((TextView)
            tabHost
                .getTabWidget()
                .getChildAt(otherTab)
                .findViewById(ViewIds.tabLabel))
            .setTextColor(themeColor);
        TabActivity3.showEditPanel();
        editMode = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        /**
         * Sets fullscreen and keeps the screen on
         */
        super.onCreate(bundle);
        // Full screen and keep-screen-on are set before setContentView, so the first layout is
        // done with these window flags.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        /**
         * Sets content view
         */
        setContentView(Layout.main);
        // The theme color is parsed before any view is colored, since the pay text, tab
        // indicators, menu bar and pay button all read it.
        themeColor = Color.parseColor(AppConfig.getInstance().primaryColor);
        /**
         * Finds views
         */
        currentActivity = this;
        connectedText = (TextView)
            findViewById(ViewIds.tvConnected);
        deleteIcon = (TextView)
            findViewById(ViewIds.tvDelete);
        payAmount = (TextView)
            findViewById(ViewIds.pay_amount);
        payText = (TextView)
            findViewById(ViewIds.payText);
        slideNavigator = (RelativeLayout)
            findViewById(ViewIds.slideNavigator);
        drawerLayout = (DrawerLayout)
            findViewById(ViewIds.drawer_layout);
        tabContent = (FrameLayout)
            findViewById(android.R.id.tabcontent);
        menuButton = (ImageButton)
            findViewById(ViewIds.menuButton);
        tabHost = (TabHost)
            findViewById(android.R.id.tabhost);
        /**
         * invalid username error
         */
        usernameError = getString(ResourceIds.login_errorUsername);
        /**
         * Sets texts color for payment
         */
        payText.setTextColor(themeColor);
        payAmount.setTextColor(themeColor);
        /**
         * Sets all animations
         */
        slideOutAnimation =
            AnimationUtils.loadAnimation(this, AnimIds.pop_up_slide_out);
        slideTopAnimation =
            AnimationUtils.loadAnimation(this, AnimIds.pop_up_slide_top);
        slideDownAnimation =
            AnimationUtils.loadAnimation(this, AnimIds.pop_up_slide_down);
        // The four pop-up and alpha animations report to this activity, whose animation callbacks
        // are empty. slideOutAnimation gets no listener.
        slideTopAnimation.setAnimationListener(this);
        slideDownAnimation.setAnimationListener(this);
        alphaOutAnimation =
            AnimationUtils.loadAnimation(this, AnimIds.alpha_out);
        alphaInAnimation =
            AnimationUtils.loadAnimation(this, AnimIds.alpha_in);
        alphaInAnimation.setAnimationListener(this);
        alphaOutAnimation.setAnimationListener(this);
        /**
         * Implements clicklistener on all buttons in the menu
         */
        setupMenuListeners();

        /**
         * Finds euro notation textviews
         */
        euroIcon1 = (TextView)
            findViewById(ViewIds.tvEuro1);
        euroIcon2 = (TextView)
            findViewById(ViewIds.tvEuro2);
        /**
         * Finds menu icon textviews
         */
        activityIcon = (TextView)
            findViewById(ViewIds.tvActivity);
        reportsIcon = (TextView)
            findViewById(ViewIds.tvReports);
        bookedPaymentsIcon = (TextView)
            findViewById(ViewIds.tvbookedpaymentsicon);
        settingsIcon = (TextView)
            findViewById(ViewIds.tvSettings);
        inviteIcon = (TextView)
            findViewById(ViewIds.tvInvite);
        supportIcon = (TextView)
            findViewById(ViewIds.tvSupport);
        editIcon = (TextView)
            findViewById(ViewIds.tvEditbody);
        editIcon2 =
            (TextView) findViewById(ViewIds.tvEditbody2);
        angleIcon1 = (TextView)
            findViewById(ViewIds.tvAngle1);
        angleIcon2 = (TextView)
            findViewById(ViewIds.tvAngle2);
        angleIcon3 = (TextView)
            findViewById(ViewIds.tvAngle3);
        angleIcon4 = (TextView)
            findViewById(ViewIds.tvAngle4);
        angleIcon5 = (TextView)
            findViewById(ViewIds.tvAngle5);
        angleIcon6 = (TextView)
            findViewById(ViewIds.tvAngle6);
        angleIcon7 = (TextView)
            findViewById(ViewIds.tvAngle7);
        angleIcon8 = (TextView)
            findViewById(ViewIds.tvAngle8);
        /**
         * Creates typefaces for the icons
         */
        fontAwesome =
            Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        ionicons =
            Typeface.createFromAsset(getAssets(), "fonts/ionicons.ttf");
        /**
         * Sets typefaces for the icons
         */
        angleIcon1.setTypeface(fontAwesome);
        angleIcon2.setTypeface(fontAwesome);
        angleIcon3.setTypeface(fontAwesome);
        angleIcon4.setTypeface(fontAwesome);
        angleIcon5.setTypeface(fontAwesome);
        angleIcon6.setTypeface(fontAwesome);
        angleIcon7.setTypeface(fontAwesome);
        angleIcon8.setTypeface(fontAwesome);
        euroIcon1.setTypeface(fontAwesome);
        euroIcon2.setTypeface(fontAwesome);
        activityIcon.setTypeface(fontAwesome);
        reportsIcon.setTypeface(fontAwesome);
        bookedPaymentsIcon.setTypeface(fontAwesome);
        settingsIcon.setTypeface(fontAwesome);
        inviteIcon.setTypeface(ionicons);
        supportIcon.setTypeface(fontAwesome);
        deleteIcon.setTypeface(ionicons);
        editIcon.setTypeface(fontAwesome);
        editIcon2.setTypeface(fontAwesome);
        /**
         * Connector and GPS tracker
         */
        ConnectorIntent.getInstance().initialize(this);
        GPSTracker.getInstance(this);
        /**
         * Initialize tab variables
         */
        TabHost.TabSpec spec = tabHost.newTabSpec("Tab1");
        TabHost.TabSpec spec1 = tabHost.newTabSpec("Tab2");
        TabHost.TabSpec spec2 = tabHost.newTabSpec("Tab3");
        /**
         * Sets tabs labels (texts/icons)
         */
        spec.setIndicator(createTabIndicator(ResourceIds.font_awesome_keyboard, getResources().getColor(ColorIds.white)));
        spec.setContent(new Intent(this, TabActivity1.class));
        spec1.setIndicator(createTabIndicator(ResourceIds.font_awesome_favorites, themeColor));
        spec1.setContent(new Intent(this, TabActivity2.class));
        spec2.setIndicator(createTabIndicator(ResourceIds.font_awesome_library, themeColor));
        spec2.setContent(new Intent(this, TabActivity3.class));
        /**
         * Adds tabs to the tabhost
         */
        tabHost.addTab(spec);
        tabHost.addTab(spec1);
        tabHost.addTab(spec2);
        /**
         * Sets tab backgrounds
         */
        tabHost.getTabWidget().getChildAt(0).setBackgroundColor(themeColor);
        tabHost.getTabWidget().getChildAt(1).setBackgroundColor(getResources().getColor(ColorIds.white));
        tabHost.getTabWidget().getChildAt(2).setBackgroundColor(getResources().getColor(ColorIds.white));
        /**
         * Enables the tabs and listens for tab changes
         */
        setupTabs();
        cancelButton =
            (LinearLayout) findViewById(ViewIds.cancelBtn);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        menuBar =
            (LinearLayout) findViewById(ViewIds.llMenubar);
        menuBar.setBackgroundColor(themeColor);
        /**
         * Adds clicklistener on the payment button
         */
        payButton =
            (LinearLayout) findViewById(ViewIds.payBtn);
        payButton.setBackgroundColor(themeColor);
        payButton.setOnClickListener(new HomePayClickListener(this));
        // The adapter works over the static cartItems list, so rows left from an earlier instance
        // in the same process show up again at once.
        cartAdapter =
            new CartAdapter3(this, this, Layout.cart_row, cartItems);
        cartList =
            (ListView) findViewById(ViewIds.cartlist);
        cartList.setAdapter(cartAdapter);
        /**
         * Defines the targets for tour/showcase
         */
        menuTarget = new ViewTarget(ViewIds.menuButton, this);
        tabsTarget = new ViewTarget(android.R.id.tabs, this);
        /**
         * Adds drawer listener to drawer layout
         */
        drawerLayout.setDrawerListener(this);
        /**
         * Today's total textview
         */
        todayTotal =
            (TextView) findViewById(ViewIds.tvToday);
        /**
         * Adds name and domain to the slider
         */
        TextView tvName =
            (TextView) findViewById(ViewIds.tvName);
        tvName.setText(AppConfig.getInstance().getTitle());
        TextView tvDomain =
            (TextView) findViewById(ViewIds.tvDomain);
        tvDomain.setText(AppConfig.getInstance().getSubtitle());
        /**
         * App version number
         */
        showAppVersion();
        /**
         * Adds the connection state fragment to the footer
         */
        connectionFragment = new ConnectionStateFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(ViewIds.flFooter, connectionFragment);
        transaction.show(connectionFragment);
        transaction.commit();
    }

    /**
     * Enables the tabs and sets the tab change listener.
     */
    private void setupTabs() {
        // Enables all three tabs and attaches TabChangeListener. onShowcaseViewDidHide calls it
        // again to undo the locking done during a tour.
        tabHost.getTabWidget().getChildAt(0).setEnabled(true);
        tabHost.getTabWidget().getChildAt(1).setEnabled(true);
        tabHost.getTabWidget().getChildAt(2).setEnabled(true);
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    /**
     * Creates a tab indicator with an icon label.
     *
     * @param resId
     * @param color
     * @return
     */
    private View createTabIndicator(int resId, int color) {
        // Inflated with the application context and labelled with an icon glyph from a string
        // resource, drawn in fontAwesome with the given color.
        View view =
            View.inflate(getApplicationContext(), Layout.tab_text, null);
        TextView label =
            (TextView) view.findViewById(ViewIds.tabLabel);
        label.setTypeface(fontAwesome);
        label.setText(resId);
        label.setTextColor(color);
        return view;
    }

    /**
     * Starts the detection and initialization tasks.
     */
    public void startDetection() {
        // Starts HomeDetectionTask and InitTask one after the other with no wait between them, so
        // their order of completion is not fixed.
        new HomeDetectionTask(this).execute();
        new InitTask().execute();
    }

    /**
     * Updates the footer when the connector is not open.
     */
    public void setOffline() {

        // Skipped while the activity is finishing. Otherwise pending fragment transactions are run
        // first, so the fragment committed in onCreate exists before showDisconnected is called.
        if (!isFinishing()) {
            getFragmentManager().executePendingTransactions();
            connectionFragment.showDisconnected();
        }


    }

    /**
     * Updates the footer when the connector is open.
     */
    public void setOnline() {

        // Same guard and flush as setOffline, then the footer shows the connected state.
        if (!isFinishing()) {
            getFragmentManager().executePendingTransactions();
            connectionFragment.showConnected();
        }


    }

    /**
     * SETS CLICKLISTENERS FOR EACH SECTION IN DRAWER.
     */
    private void setupMenuListeners() {
        // Nine drawer entries, each with a listener that holds this activity.
        // onShowcaseViewDidHide runs this again to put back the entries cleared during a tour.
        findViewById(ViewIds.todayoperations).setOnClickListener(new TodayOperationsClickListener(this));
        findViewById(ViewIds.lastPosOperation).setOnClickListener(new LastPosOperationClickListener(this));
        findViewById(ViewIds.history).setOnClickListener(new HistoryClickListener(this));
        findViewById(ViewIds.reports).setOnClickListener(new ReportsClickListener(this));
        findViewById(ViewIds.bookedpayments).setOnClickListener(new BookedPaymentsClickListener(this));
        findViewById(ViewIds.settings).setOnClickListener(new SettingsClickListener(this));
        findViewById(ViewIds.sendemail).setOnClickListener(new SendEmailClickListener(this));
        findViewById(ViewIds.support).setOnClickListener(new SupportClickListener(this));
        findViewById(ViewIds.logout).setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Closes the drawer if open, otherwise asks for confirmation before exiting.
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and the exit prompt appears only when the drawer is
        // closed.
        if (drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawers();
        } else {
            // The prompt cannot be cancelled. The positive button passes this activity to
            // ExitConfirmListener, and the negative button only dismisses the prompt.
            new AlertDialog.Builder(this).setTitle(AppConfig.getInstance().getTitle())
                    .setMessage(getResources().getString(ResourceIds.warning_dialog_exit))
                    .setPositiveButton(getResources().getString(ResourceIds.logout_positive_text), new ExitConfirmListener(this))
                    .setNegativeButton(getResources().getString(ResourceIds.logout_negative_text), null).setCancelable(false)
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Ids.home_activity__t, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters the receiver and the connector.
     */
    @Override
    protected void onPause() {
        // Every registerReceiver in onResume is matched here. receiver is set to null so onResume
        // creates a new ConnectorReceiver next time.
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        ConnectorIntent.getInstance().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets RESULT_CANCELED whenever the activity stops; onDestroy sets it again.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applies the enter-left and exit-left transition each time the activity starts.
        overridePendingTransition(AnimIds.enter_left, AnimIds.exit_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any started activity, a cancel from request 0, or any result of the
        // login screen it starts (request 1) finishes this activity as well.
        if (resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == RESULT_CANCELED
            && requestCode == 0) {
            finish();
        } else if (requestCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
            // The filter is rebuilt on every resume for the OPEN, CLOSE and SYNCHRONIZE actions in
            // the default category.
            IntentFilter filter =
                    new IntentFilter("com.dravitro.OPEN");
            filter.addAction("com.dravitro.CLOSE");
            filter.addAction("com.dravitro.SYNCHRONIZE");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (receiver == null) {
            createReceiver();
        }
        // Must stay paired with onPause: the receiver and the connector are registered on each
        // resume and released on each pause.
        registerReceiver(receiver, filter);
        ConnectorIntent.getInstance().register(this);
        // The footer reflects the connector's current state right after registering, before any
        // broadcast arrives.
        if (ConnectorIntent.isOpened()) {
            setOnline();
        } else {
            setOffline();
        }
        /**
         * Shows the home tour if it has not been shown yet
         */
        if (CredentialStore.getInstance().getHome() == null || CredentialStore.getInstance().getHome().equals("")) {
            showHomeTour();

        }
        // Since editMode is static, edit mode is reapplied to the new views after the activity is
        // recreated.
        if (editMode) {
            startEditMode();
        }
        // Refreshes today's total each time the screen comes back into view.
        updateTodayTotal();
    }

    private void createReceiver() {
        receiver = new ConnectorReceiver(this);
    }

    /**
     * Shows the home tour and marks it as shown.
     */
    private void showHomeTour() {
        // The tour button sits vertically centered at the right edge, with a 12 dp margin on all
        // sides. At density 2.0 that is 24 px; at 1.5 it is 18 px, with the fraction cut off.
        buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int margin = Float.valueOf(getResources().getDisplayMetrics().density * 12).intValue();
        buttonParams.setMargins(margin, margin, margin, margin);
        // The builder is passed this activity as its event listener, so onShowcaseViewShow locks
        // navigation while the tour is visible.
        homeShowcase = new ShowcaseView.Builder(currentActivity, true).setTarget(menuTarget).setContentTitle(getString(ResourceIds.tour_home_title)).setContentText(Html.fromHtml(getString(ResourceIds.tour_home_description))).setShowcaseEventListener(this).build();
        homeShowcase.setButtonText(getString(ResourceIds.tour_button_continue));
        homeShowcase.setButtonPosition(buttonParams);
        // The flag is written as soon as the tour is built, before the user moves through it, so
        // leaving the tour early does not bring it back.
        CredentialStore.getInstance().setHome("toured");
        // PosTourListener receives this activity, which lets it reach the drawer and the tour
        // fields when this showcase fires.
        homeShowcase.setOnShowcaseEventListener(new PosTourListener(this));
    }

    /**
     * Opens the drawer
     *
     * @param view
     */
    public void openDrawer(View view) {
        drawerLayout.openDrawer(slideNavigator);
    }

    public void finishEdit(View view) {
        finishEditMode();
    }

    /**
     * Detaches the connector and, when online with incomplete user data,
     * waits for the save task before finishing.
     */
    @Override
    public void finish() {
        // The connector is asked to detach whatever happens next.
        ConnectorIntent.getInstance().requestDetach();
        // Only when online with a current user missing a payment type or a ticket is
        // SaveOverlayTask run on the thread pool. get() blocks the calling thread until the task
        // ends.
        if (AppState.online
            && AppState.currentUser != null
            && (AppState.currentUser.getPaymentType() == null || AppState.currentUser.getTicket() == null)) {
                SaveOverlayTask saveTask = new SaveOverlayTask(AppState.currentUser, this);
                try {
                    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
        }
        super.finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Restores the menu and tab listeners.
     *
     * @param showcase
     */
    @Override
    public void onShowcaseViewDidHide(ShowcaseView showcase) {
        // Reattaches every listener and re-enables the tabs that onShowcaseViewShow removed.
        menuButton.setOnClickListener(new DrawerClickListener(this));
        setupMenuListeners();
        setupTabs();
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView showcase) {
    }

    /**
     * Removes the menu listeners and disables the tabs.
     *
     * @param showcase
     */
    @Override
    public void onShowcaseViewShow(ShowcaseView showcase) {
        // Stops the user from leaving the tour: the menu button and five drawer entries lose their
        // listeners, and all three tabs are disabled. The other drawer entries keep their
        // listeners. onShowcaseViewDidHide puts everything back.
        if (showcase != null) {
            menuButton.setOnClickListener(null);
            findViewById(ViewIds.todayoperations).setOnClickListener(null);
            findViewById(ViewIds.lastPosOperation).setOnClickListener(null);
            findViewById(ViewIds.history).setOnClickListener(null);
            findViewById(ViewIds.reports).setOnClickListener(null);
            findViewById(ViewIds.settings).setOnClickListener(null);
            tabHost.getTabWidget().getChildAt(0).setEnabled(false);
            tabHost.getTabWidget().getChildAt(1).setEnabled(false);
            tabHost.getTabWidget().getChildAt(2).setEnabled(false);
        }
    }

    @Override
    public void onShowcaseViewTouchBlocked(MotionEvent event) {
    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    /**
     * Shows the POS tour if it has not been shown yet.
     *
     * @param view
     */
    @Override
    public void onDrawerOpened(View view) {
        // A null or empty menu flag starts the POS tour on the last-operation entry. This method
        // does not write the flag, so the tour appears on each opening until something else sets
        // it.
        if (CredentialStore.getInstance().getMenu() == null || CredentialStore.getInstance().getMenu().equals("")) {
            buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Places the button with the same rule and 12 dp margin as showHomeTour.
            int margin = Float.valueOf(getResources().getDisplayMetrics().density * 12).intValue();
            buttonParams.setMargins(margin, margin, margin, margin);
            ViewTarget target = new ViewTarget(ViewIds.tvLastOperation, this);
            posShowcase = new ShowcaseView.Builder(this, true).setTarget(target).setContentTitle(getString(ResourceIds.tour_pos_title)).setContentText(Html.fromHtml(getString(ResourceIds.tour_pos_description))).setShowcaseEventListener(this).build();
            posShowcase.setButtonText(getString(ResourceIds.tour_button_next));
            posShowcase.setButtonPosition(buttonParams);
            // ReportsTourListener takes over as the showcase's event listener so it can continue
            // to the next tour step.
            posShowcase.setOnShowcaseEventListener(new ReportsTourListener(this));
        }
    }

    /**
     * Shows the home tour if it has not been shown yet.
     *
     * @param view
     */
    @Override
    public void onDrawerClosed(View view) {
        // A tour opened from the drawer leads back here when the drawer closes, and the home tour
        // follows if its flag is still empty.
        if (CredentialStore.getInstance().getHome() == null || CredentialStore.getInstance().getHome().equals("")) {
            showHomeTour();
        }
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }

    /**
     * Checks that the integer part has at most six digits.
     *
     * @param number
     * @return
     */
    private boolean hasValidIntegerPart(Double number) {
        // Counts the characters of the plain (non-scientific) text before the dot, e.g. 123456.78
        // gives "123456" and passes, while 1234567.0 gives "1234567" and fails.
        int maxLength = 6;
        // Double.toString switches to scientific notation at 10^7. For 1.2345678E7, the part
        // before the dot would be "1" and would pass, but the plain form "12345678" has eight
        // digits and fails.
        String value = number.toString();
        if (value.contains("E")) {
            value = new BigDecimal(value).toPlainString();
        }
        String[] splitString = (value.split("\\."));
        // A minus sign counts toward the six characters: -123456.0 gives "-123456", which fails.
        // Tiny values such as 1.0E-4 become "0.00010" and pass.
        return splitString[0].length() <= maxLength;
    }

    /**
     * Scrolls long texts sideways.
     * @param view
     */
    private void marquee(TextView view) {
        // Only texts of 19 or more characters move. The distance is the scroll view's width plus
        // half the text view's width minus 40 px: with widths 300 and 200 the text slides 360 px
        // left over three seconds.
        int scrollWidth = getScrollWidth();
        if (view.getText().toString().length() >= 19) {
            marqueeAnimation = new TranslateAnimation(0, -(scrollWidth + view.getWidth() / 2 - 40), 0, 0);
            marqueeAnimation.setDuration(3000);
            marqueeAnimation.setStartOffset(0);
            // The reverse repeat mode is set, but no repeat count is set on the animation here.
            marqueeAnimation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(marqueeAnimation);
        }
    }

    /**
     * Width of the scroll view.
     * @return
     */
    private int getScrollWidth() {
        // Reads the measured width of the scroll view, so it is 0 until the layout has been laid
        // out.
        return findViewById(ViewIds.scroll).getWidth();
    }

    /**
     * Method that checks whether the entered email address is valid.
     * @param email
     * @return
     */
    private static boolean matchesEmail(String email) {
        String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Matcher matcher = Pattern.compile(regex).matcher(email);
        // matches() requires the whole string to fit the pattern.
        return matcher.matches();
    }

    private void collapse(final View view, Product product) {
        // AnimationEndListener is given this activity, the row view and the product, so the
        // product is handled once the collapse animation ends.
        collapseView(view, new AnimationEndListener(this, view, product));
    }

    private void collapseView(final View view, Animation.AnimationListener animationListener) {
        // Reads the height from the last measure pass before the animation starts, and
        // CollapseAnimation shrinks the view from that value.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new CollapseAnimation(this, view, initialHeight);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        // The collapse takes 200 ms; a null listener just runs the animation with nothing to call
        // at the end.
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * Whether the list holds a product with the same id.
     */
    private static boolean containsProduct(ArrayList arrayList, Product product) {
        // Stops at the first row whose getId equals the product's, and an empty list gives false.
        boolean matches = false;
        for (Product product2 : (ArrayList<Product>) arrayList) {
            if (product2.getId() == product.getId()) {
                matches = true;
                break;
            }
        }
        return matches;
    }

    private void showAppVersion() {
        String version;
        try {
            // Shows the installed versionName after "V ". If the package lookup fails, the error
            // is printed and the label is left empty.
            version = "V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        ((TextView) findViewById(ViewIds.tvAppVersion)).setText(version);
    }

}
