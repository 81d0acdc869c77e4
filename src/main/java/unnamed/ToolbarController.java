/*
 * Builds a custom action bar from a layout resource and keeps references to its widgets so an
 * activity can update them later. An instance is prepared either by the three-argument constructor
 * or by one init method called after the empty constructor. Every path sets the same display
 * flags, inflates the layout without a parent, installs it as the custom view and gives it
 * MATCH_PARENT params. The paths differ in which widget fields they fill and in their colors:
 * AppConfig's primary color with a fixed fallback, or grey_dark for the status bar. Each setter
 * works only after a path that found its widget.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sets up and controls the custom action bar views.
 */

public class ToolbarController {
    /**
     * Host activity; ToolbarLayoutListener reads it to reach the window manager.
     */
    Activity activity = null;
    public ActionBar actionBar = null;
    /**
     * Inflated custom view, replaced by each init call; attachLayoutListener and
     * ToolbarLayoutListener both need it to be non-null.
     */
    ViewGroup rootView = null;

    /**
     * Widget references stay null until an init path finds them. cartText and menuIcon come from
     * the constructor or initWithCart, and titleIcon also from initWithTitleIcon. titleText comes
     * from every path except initWithCart, while headerLayout and integrationTitleText come only
     * from the constructor. subtitleText, printButton and totalText each come from one matching
     * init method.
     */
    TextView cartText = null;
    TextView titleText = null;
    TextView subtitleText = null;
    TextView integrationTitleText = null;
    LinearLayout headerLayout = null;
    ImageView menuIcon = null;
    ImageView titleIcon = null;
    TextView printButton = null;
    TextView totalText = null;

    /**
     * Leaves every field null, so one of the init methods must run before any setter is used.
     */
    public ToolbarController() {
    }

    /**
     * Finds its widgets with activity.findViewById, so the ids are searched in the activity's
     * whole view hierarchy rather than in rootView alone. Any id not found there leaves its field
     * null.
     */
    public ToolbarController(Activity activity, ActionBar actionBarHost, int layout) {
        this.activity = activity;
        this.actionBar = actionBarHost;

        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);

        int layoutToUse = layout;

        rootView = (ViewGroup)this.activity.getLayoutInflater().inflate(layoutToUse, null);
        this.actionBar.setCustomView(rootView);
        this.cartText = (TextView)activity.findViewById(WidgetIds.tvCart);
        this.titleText = (TextView)activity.findViewById(WidgetIds.tvTitle);
        this.integrationTitleText = (TextView)activity.findViewById(WidgetIds.tvIntegrationTitle);
        this.headerLayout = (LinearLayout)activity.findViewById(WidgetIds.llHeader);
        this.menuIcon = (ImageView)activity.findViewById(WidgetIds.ivMenu);
        this.titleIcon = (ImageView)activity.findViewById(WidgetIds.ivTitle);

        // Inflating without a parent gives rootView no layout params, so they are set here to fill
        // the action bar in both directions.
        Toolbar.LayoutParams textParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.rootView.setLayoutParams(textParams);

        // Try to parse the AppConfig primary color
        try {
            // Each call parses primaryColor again. If any step throws, for example on a string
            // parseColor rejects, the catch repaints the same targets with the fixed fallback
            // color.
            this.titleText.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            this.titleIcon.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            this.rootView.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            this.actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.getInstance().primaryColor)));

            // setStatusBarColor exists from API 21, and the window only paints a status bar color
            // once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            }
        } catch (Exception ex) {
            this.titleText.setBackgroundColor(Color.parseColor("#00adee"));
            this.titleIcon.setBackgroundColor(Color.parseColor("#00adee"));
            this.rootView.setBackgroundColor(Color.parseColor("#00adee"));
            this.actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00adee")));

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#00adee"));
            }
        }

        // Runs last because it reads rootView's ViewTreeObserver, which exists only after the
        // inflation above.
        attachLayoutListener();
    }

    /**
     * Fills the title and subtitle from AppConfig and colors only the status bar, with grey_dark.
     * The action bar background is left unchanged and no layout listener is attached.
     */
    public void initWithSubtitles(Activity activity, ActionBar actionBarHost, int layout) {
        this.activity = activity;
        this.actionBar = actionBarHost;

        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);

        int layoutToUse = layout;

        rootView = (ViewGroup)this.activity.getLayoutInflater().inflate(layoutToUse, null);
        this.actionBar.setCustomView(rootView);
        // These lookups search only rootView, so the layout must contain tvTitle and tvSubtitle1
        // or the setText calls throw NullPointerException.
        this.titleText = (TextView)rootView.findViewById(WidgetIds.tvTitle);
        this.titleText.setText(AppConfig.getInstance().getTitle());
        this.subtitleText = (TextView)rootView.findViewById(WidgetIds.tvSubtitle1);
        this.subtitleText.setText(AppConfig.getInstance().getSubtitle());

        Toolbar.LayoutParams textParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.rootView.setLayoutParams(textParams);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(ColorResources.grey_dark));
        }
    }

    /**
     * Finds the title and title icon inside rootView without setting any text or image, so the
     * caller fills them through setTitle and setTitleIconResource.
     */
    public void initWithTitleIcon(Activity activity, ActionBar actionBarHost, int layout) {
        this.activity = activity;
        this.actionBar = actionBarHost;

        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);

        int layoutToUse = layout;

        rootView = (ViewGroup)this.activity.getLayoutInflater().inflate(layoutToUse, null);
        this.actionBar.setCustomView(rootView);
        this.titleText = (TextView)rootView.findViewById(WidgetIds.tvTitle);
        this.titleIcon = (ImageView)rootView.findViewById(WidgetIds.ivTitle);

        Toolbar.LayoutParams textParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.rootView.setLayoutParams(textParams);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(ColorResources.grey_dark));
        }
    }

    /**
     * Finds only titleText and leaves the other widget fields untouched. Of the icon setters, only
     * hideTitleIcon and showTitleIcon check for a null titleIcon.
     */
    public void initWithTitle(Activity activity, ActionBar actionBarHost, int layout) {
        this.activity = activity;
        this.actionBar = actionBarHost;

        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);

        int layoutToUse = layout;

        rootView = (ViewGroup)this.activity.getLayoutInflater().inflate(layoutToUse, null);
        this.actionBar.setCustomView(rootView);
        this.titleText = (TextView)rootView.findViewById(WidgetIds.tvTitle);

        Toolbar.LayoutParams textParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.rootView.setLayoutParams(textParams);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(ColorResources.grey_dark));
        }
    }

    /**
     * Applies a font loaded from the app's assets to the print TextView, so the characters in its
     * text draw from that font. setPrintVisible and setPrintClickListener need this method to have
     * run first.
     */
    public void initWithPrintButton(Activity activity, ActionBar actionBarHost, int layout) {
        this.activity = activity;
        this.actionBar = actionBarHost;

        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);

        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/fontawesome-webfont.ttf");

        int layoutToUse = layout;

        rootView = (ViewGroup)this.activity.getLayoutInflater().inflate(layoutToUse, null);
        this.actionBar.setCustomView(rootView);
        this.titleText = (TextView)rootView.findViewById(WidgetIds.tvTitle);
        this.printButton = (TextView)rootView.findViewById(WidgetIds.tvPrint);
        this.printButton.setTypeface(font);

        Toolbar.LayoutParams textParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.rootView.setLayoutParams(textParams);

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.activity.getResources().getColor(ColorResources.grey_dark));
        }
    }

    /**
     * INVISIBLE keeps the button's space, so the rest of the bar does not shift. A null Boolean
     * throws NullPointerException when unboxed.
     */
    public void setPrintVisible(Boolean isVisible) {
        if(!isVisible) {
            this.printButton.setVisibility(View.INVISIBLE);
        }
        else {
            this.printButton.setVisibility(View.VISIBLE);
        }
    }

    public void setPrintClickListener(View.OnClickListener listener) {
        this.printButton.setOnClickListener(listener);
    }

    /**
     * CardData toolbar. titleText is not set here, so setTitle and setTitleSize need another
     * initialiser, and no layout listener is attached.
     */
    public void initWithCart(Activity activity, ActionBar actionBarHost, int layout) {
        this.activity = activity;
        this.actionBar = actionBarHost;

        this.actionBar.setDisplayShowHomeEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);

        int layoutToUse = layout;

        this.rootView = (ViewGroup)this.activity.getLayoutInflater().inflate(layoutToUse, null);
        this.actionBar.setCustomView(this.rootView);
        // Like the constructor, these lookups search the whole activity hierarchy; totalText is
        // found only here.
        this.totalText = (TextView)activity.findViewById(WidgetIds.tvTotal);
        this.cartText = (TextView)activity.findViewById(WidgetIds.tvCart);
        this.menuIcon = (ImageView)activity.findViewById(WidgetIds.ivMenu);
        this.titleIcon = (ImageView)activity.findViewById(WidgetIds.ivTitle);

        Toolbar.LayoutParams textParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.rootView.setLayoutParams(textParams);

        // Try to parse the AppConfig primary color
        try {
            // Uses the same primary-color scheme and fallback as the constructor, applied to the
            // title icon, rootView, the action bar and the status bar.
            this.titleIcon.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            this.rootView.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            this.actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(AppConfig.getInstance().primaryColor)));

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(AppConfig.getInstance().primaryColor));
            }
        } catch (Exception ex) {
            this.titleIcon.setBackgroundColor(Color.parseColor("#00adee"));
            this.rootView.setBackgroundColor(Color.parseColor("#00adee"));
            this.actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00adee")));

            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#00adee"));
            }
        }
    }

    // Re-applies the root view's layout params after the first layout pass.
    public void attachLayoutListener() {
        // Each call registers one more listener; each listener removes itself after its first run.
        final ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ToolbarLayoutListener(this));
    }

    public void setCartClickListener(View.OnClickListener listener) {
        cartText.setOnClickListener(listener);
    }

    public void setTitleIconResource(int resourceId) {
        this.titleIcon.setImageResource(resourceId);
    }

    public void setTitleIconClickListener(View.OnClickListener listener) {
        titleIcon.setOnClickListener(listener);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuIcon.setOnClickListener(listener);
    }

    public void setCartTotal(double total) {
        // Formats two decimals with the default locale, so 12.5 becomes 12.50, or 12,50 where the
        // locale uses a decimal comma, shown after a currency sign and a space.
        String cartValue = "\u20ac " + String.format("%.2f", total);

        cartText.setText(cartValue);
    }

    /**
     * The text is shown exactly as given after the same prefix; when cartText was never found, the
     * call is skipped.
     */
    public void setCartText(String text) {
        String cartValue = "\u20ac " + text;

        if(cartText != null)
            cartText.setText(cartValue);
    }

    public void setTitle(CharSequence text) {
        titleText.setText(text);
    }

    /**
     * The int goes to TextView.setTextSize(float), which reads it as scaled pixels.
     */
    public void setTitleSize(int size) {
        titleText.setTextSize(size);
    }

    /**
     * Toggles home, up and title display together; the custom-view flag stays on, so the custom
     * layout remains shown.
     */
    public void setActionBarEnabled(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
        actionBar.setDisplayHomeAsUpEnabled(show);
        actionBar.setDisplayShowTitleEnabled(show);
    }

    /**
     * Showing only makes menuIcon visible and leaves the action bar flags as they are. Hiding also
     * turns off title and home display and applies goneVisible, so the caller chooses INVISIBLE or
     * GONE. setActionBarEnabled(true) restores those flags.
     */
    public void setMenuVisibility(boolean visible, int goneVisible) {
        if(visible) {
            menuIcon.setVisibility(View.VISIBLE);
        }
        else {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            menuIcon.setVisibility(goneVisible);
        }
    }

    /**
     * Both this method and showTitleIcon do nothing when no path found titleIcon; INVISIBLE keeps
     * the icon's space.
     */
    public void hideTitleIcon() {
        if(titleIcon != null)
            titleIcon.setVisibility(View.INVISIBLE);
    }

    public void showTitleIcon() {
        if(titleIcon != null)
            titleIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Takes any View visibility value and, unlike the two methods above, needs titleIcon to be
     * set.
     */
    public void setTitleIconVisibility(int visibility) {
        titleIcon.setVisibility(visibility);
    }

    /**
     * Needs the constructor path, the only one that finds headerLayout and integrationTitleText.
     * GONE removes the header and the normal title from the layout so the integration title takes
     * their place.
     */
    public void showIntegrationTitle(String title) {
        headerLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        integrationTitleText.setVisibility(View.VISIBLE);
        integrationTitleText.setText(title);
    }
}
