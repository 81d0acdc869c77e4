/*
 * Settings menu screen. onViewCreated finds its rows, applies icon fonts, attaches one click
 * listener per row, then calls setupTour. setupTour builds a ShowcaseView tour only while the
 * CredentialStore settings value is null or empty. When the tour shows, it stores "toured" and
 * detaches the payment and device rows; when it hides, tour variants of those listeners are
 * attached. The sub-user dialog keeps its draft values and the dialog itself in static fields,
 * which its button listeners share.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import java.util.regex.Pattern;

public class SettingsFragment extends Fragment implements OnShowcaseEventListener {

	/**
	 * Static so the sub-user button listeners can reach it. It holds only the most recently built
	 * dialog and is shared by every instance of this fragment.
	 */
	public static AlertDialog dialog = null;
	/**
	 * Static draft sub-user values, where null means unset. SaveSubuserClickListener checks these
	 * and clearSubuserFields resets all three.
	 */
	public static String firstName = null;
	public static String lastName = null;
	public static String email = null;
	TextView backText;
	TextView methodsText;
	TextView domainText;
	TextView connectionText;
	TextView printerText;
	TextView settingsText;
	TextView subuserText;
	TextView tourText;
	LinearLayout logoutLayout;
	LinearLayout paymentMethodsLayout;
	LinearLayout deviceLayout;
	LinearLayout printerLayout;
	LinearLayout otherFeaturesLayout;
	LinearLayout subuserLayout;
	LinearLayout tourLayout;
	/**
	 * Layout rules for the tour's continue button, built in setupTour only when the tour is due.
	 */
	RelativeLayout.LayoutParams buttonParams;
	ShowcaseView tourView;
	Typeface fontAwesome;
	Typeface ionicons;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(Layout.menu_settings, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle b) {
		backText = (TextView)v.findViewById(ViewIds.tvBack);
		methodsText = (TextView)v.findViewById(ViewIds.tvMethods);
		domainText = (TextView)v.findViewById(ViewIds.tvDomain);
		connectionText = (TextView)v.findViewById(ViewIds.tvConnection);
		printerText = (TextView)v.findViewById(ViewIds.tvPrinter);
		settingsText = (TextView)v.findViewById(ViewIds.tvSettings);
		tourText = (TextView)v.findViewById(ViewIds.tvTour);
		subuserText = (TextView)v.findViewById(ViewIds.tvSubuser);
		paymentMethodsLayout = (LinearLayout)v.findViewById(ViewIds.paymentsMethodsRL);
		printerLayout = (LinearLayout)v.findViewById(ViewIds.selectPrinterRL);
		deviceLayout = (LinearLayout)v.findViewById(ViewIds.selectDeviceRL);
		otherFeaturesLayout = (LinearLayout)v.findViewById(ViewIds.otherFesturesRL);
		subuserLayout = (LinearLayout)v.findViewById(ViewIds.rllSubuser);
		logoutLayout = (LinearLayout)v.findViewById(ViewIds.logout);
		tourLayout = (LinearLayout)v.findViewById(ViewIds.rllTour);
		
		domainText.setText(AppConfig.getInstance().getSubtitle());
		
		// Fonts load from the activity's assets, so they are applied only while attached.
		// Otherwise the text views keep their default typeface.
		if (isAdded()) {
			fontAwesome = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
			ionicons = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
			backText.setTypeface(ionicons);
			methodsText.setTypeface(fontAwesome);
			connectionText.setTypeface(fontAwesome);
			printerText.setTypeface(fontAwesome);
			settingsText.setTypeface(fontAwesome);
			tourText.setTypeface(fontAwesome);
			subuserText.setTypeface(fontAwesome);
		}
		
		backText.setOnClickListener(new PopBackStackClickListener(this));
		paymentMethodsLayout.setOnClickListener(new GeneralSettingsClickListener(this));
		printerLayout.setOnClickListener(new PrinterSettingsClickListener(this));
		deviceLayout.setOnClickListener(new DeviceActivityClickListener(this));
		otherFeaturesLayout.setOnClickListener(new OtherFeaturesClickListener(this));
		logoutLayout.setOnClickListener(new SettingsLogoutClickListener(this));
		subuserLayout.setOnClickListener(new SubuserClickListener(this));
		// The tour row is wired to ResetClickListener, which blanks the stored values so the tours
		// run again.
		tourLayout.setOnClickListener(new ResetClickListener(this));
		
		// Runs after the listeners are set so the tour's show and hide callbacks can replace the
		// payment and device listeners.
		setupTour(v);
	}
	
	@Override
	public void onShowcaseViewHide(ShowcaseView view) {}
	
	@Override
	public void onShowcaseViewDidHide(ShowcaseView view) {
		// Once the tour hides, both rows get tour variants. The payment variant adds its fragment
		// into slideNavigator instead of llsettings.
		paymentMethodsLayout.setOnClickListener(new TourGeneralSettingsClickListener(this));
		deviceLayout.setOnClickListener(new TourDeviceClickListener(this));
	}
	
	@Override
	public void onShowcaseViewTouchBlocked(MotionEvent event) {}

	@Override
	public void onShowcaseViewShow(ShowcaseView view) {
		// Storing "toured" makes setupTour skip the tour next time. The two rows stay unresponsive
		// while the overlay is up.
		CredentialStore.getInstance().setSettings("toured");
		paymentMethodsLayout.setOnClickListener(null);
		deviceLayout.setOnClickListener(null);
	}
	
	// Shows the settings tour when it has not been seen yet
	private void setupTour(final View v) {
		// Null and empty both count as not toured yet; ResetClickListener writes the empty string
		// to bring the tour back.
		if (CredentialStore.getInstance().getSettings() == null || CredentialStore.getInstance().getSettings().equals("")) {
			buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
			buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Converts a 12 dp margin to pixels. At density 2.0 that is 12 × 2.0 = 24 px. intValue
			// truncates, so density 1.33 gives 15.96, stored as 15.
			int margin = Float.valueOf(getResources().getDisplayMetrics().density * 12.0F).intValue();
			buttonParams.setMargins(margin, margin, margin, margin);
			if (isAdded()) {
				ViewTarget target = new ViewTarget(v.findViewById(ViewIds.settingsTitle));
				tourView = new ShowcaseView.Builder(getActivity(), true).setTarget(target)
						.setContentTitle(getString(ResourceIds.tour_settings_title))
						.setContentText(Html.fromHtml(getString(ResourceIds.tour_settings_description)))
						.setShowcaseEventListener(this).build();
				tourView.setButtonText(getString(ResourceIds.tour_button_continue));
				tourView.setButtonPosition(buttonParams);
			}
		}
	}
    
	/**
	 * The dialog is shown before its fields are looked up, since the views exist only after
	 * show(). It is stored in the static field so the button listeners can dismiss it.
	 */
	final void showSubuserDialog() {
		if (isAdded()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View dialogView = View.inflate(getActivity(), Layout.dialog_new_user, null);
			builder.setTitle(getResources().getString(ResourceIds.settings_subuser_title));
			builder.setView(dialogView);
			builder.setPositiveButton(getResources().getString(ResourceIds.ok), null);
			builder.setNeutralButton(getResources().getString(ResourceIds.cart_clear), null);
			builder.setNegativeButton(getResources().getString(ResourceIds.cancel), null);
			dialog = builder.create();
			dialog.show();
			
			final EditText firstNameField = (EditText)dialog.findViewById(ViewIds.etFirstname);
			final EditText lastNameField = (EditText)dialog.findViewById(ViewIds.etLastname);
			final EditText emailField = (EditText)dialog.findViewById(ViewIds.etEmail);
			// Fields are filled before the watchers are added, so prefilling does not trigger
			// them.
			firstNameField.setText(firstName);
			lastNameField.setText(lastName);
			emailField.setText(email);
			firstNameField.addTextChangedListener(new FirstNameWatcher(this));
			lastNameField.addTextChangedListener(new LastNameWatcher(this));
			emailField.addTextChangedListener(new EmailWatcher(this));
			
			// Buttons are wired after show() so that a click does not close the dialog by itself
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
					new SaveSubuserClickListener(this, firstNameField, lastNameField, emailField));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CancelSubuserClickListener(this));
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
					new ClearSubuserClickListener(this, firstNameField, lastNameField, emailField));
		}
	}
	
	/**
	 * Resets only the static drafts and leaves the visible fields alone, which is why
	 * ClearSubuserClickListener sets the fields again afterwards.
	 */
	final void clearSubuserFields() {			
		firstName = null;
		lastName = null;
		email = null;
	}
	
	/**
	 * Posts the dialog to the UI thread so callers on other threads can use it. It does nothing
	 * once the fragment is detached.
	 */
	public void showError(final String message) {
		if (this.isAdded())
			this.getActivity().runOnUiThread(new ShowErrorRunnable(this, message));
	}
	
	boolean isValidEmail(final String address) {
		return address == null ? false
				: Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")
				.matcher(address).matches();
	}
}
