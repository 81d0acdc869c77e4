/*
 * Runs the tablet sign-in screen: it fills the email and password fields from CredentialStore,
 * loads an optional logo from external storage, and starts a TabletLoginTask once the input passes
 * validation. Control runs through an animation chain: the logo animation's end starts a shared
 * fade-in on the form and login button, and the fade-in's end either auto-logs in with the stored
 * credentials when AppState.online is set or, when it is not, may show a GPS prompt. The
 * loginStarted flag connects manual and automatic login so that the fade-in does not start a
 * second task after attemptLogin already has.
 */
package com.dravitro.tablet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppState;
import unnamed.TimeUtil;
import unnamed.CartManager;
import unnamed.CredentialStore;
import unnamed.EmailTextWatcher;
import unnamed.EmailKeyListener;
import unnamed.PasswordTextWatcher;
import unnamed.PasswordKeyListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.GpsDialogClickListener;
import unnamed.TabletLoginTask;
import unnamed.TabletResetPasswordTask;
import unnamed.AnimIds;
import unnamed.ViewIds;
import unnamed.Layout;
import unnamed.Ids;
import unnamed.ResourceIds;

/**
 * Both animations report to this one listener, so each callback tells them apart by comparing the
 * Animation instance with logoAnimation or fadeInAnimation.
 */
public class LoginActivity extends Activity implements Animation.AnimationListener
{

	/* Logic variables */
	boolean						gpsEnabled;
	/**
	 * Static, so every LoginActivity instance shares it; each onCreate reassigns it to the
	 * checkbox of the newest layout.
	 */
	static CheckBox				rememberCheckBox;
	Animation					logoAnimation;
	Animation					fadeInAnimation;
	ImageView					logoView;
	RelativeLayout				formLayout;
	LinearLayout				loginButton;

	public EditText				emailField;
	public EditText				passwordField;

	TabletLoginTask					loginTask;
	/**
	 * Set only by attemptLogin; onAnimationEnd reads it to skip its own auto-login when a task is
	 * already running.
	 */
	private boolean				loginStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(Layout.activity_login);
		TimeUtil.initialize(getApplicationContext());

		logoView = (ImageView) findViewById(ViewIds.ivLogo);
		emailField = (EditText) findViewById(ViewIds.etEmail);
		passwordField = (EditText) findViewById(ViewIds.etPassword);
		rememberCheckBox = (CheckBox) findViewById(ViewIds.cbRemember);

		emailField.setFocusableInTouchMode(true);
		emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		emailField.setTypeface(Typeface.DEFAULT);

		passwordField.setFocusableInTouchMode(true);
		passwordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordField.setTypeface(Typeface.DEFAULT);

		formLayout = (RelativeLayout) findViewById(ViewIds.form);

		// The box starts ticked only when both stored values contain non-whitespace text; initForm
		// later makes the same decision again with isBlank.
		if (CredentialStore.getInstance().getEmail() != null && CredentialStore.getInstance().getEmail().trim().length() > 0 && CredentialStore.getInstance().getPassword() != null
				&& CredentialStore.getInstance().getPassword().trim().length() > 0)
		{
			rememberCheckBox.setChecked(true);
		}

		loadLogo();

		// Tries the stored credentials right away when online; attemptLogin validates them first,
		// so blank or short values only set field errors.
		if (AppState.online)
		{
			attemptLogin(CredentialStore.getInstance().getEmail(), CredentialStore.getInstance().getPassword());
		}

		startLogoAnimation();
		initForm();
	}

	private void loadLogo()
	{
		// A missing or undecodable file makes decodeFile return null, which leaves the layout's
		// own logo image in place.
		String path = Environment.getExternalStorageDirectory() + "/logo.jpg";
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null)
		{
			int density = getResources().getDisplayMetrics().densityDpi;
			// Low and medium densities get a same-size copy, and high and xhigh get a taller copy
			// stretched with FIT_XY; for a 200x100 bitmap the height becomes 100*2 + 100/2 = 250
			// and the width stays 200. Other densities keep the layout image.
			switch (density)
			{
				case DisplayMetrics.DENSITY_LOW:
					logoView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
							false));
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					logoView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(),
							false));
					break;
				case DisplayMetrics.DENSITY_HIGH:
					logoView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight() * 2
							+ bitmap.getHeight() / 2, false));
					logoView.setScaleType(ImageView.ScaleType.FIT_XY);
					break;
				case DisplayMetrics.DENSITY_XHIGH:
					logoView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight() * 2
							+ bitmap.getHeight() / 2, false));
					logoView.setScaleType(ImageView.ScaleType.FIT_XY);
					break;
			}
		}
	}

	private void initForm()
	{
		String email = CredentialStore.getInstance().getEmail();
		String password = CredentialStore.getInstance().getPassword();

		if (email != null && !email.trim().isEmpty())
		{
			emailField.setText(email);
			emailField.setSelection(email.length());
		}

		if (password != null && !password.trim().isEmpty())
		{
			passwordField.setText(password);
			passwordField.setSelection(password.length());
		}

		// Both values must be non-blank to tick the box; a stored email with an empty password
		// leaves it unticked.
		if (email == null || isBlank(email) || password == null || isBlank(password))
		{
			rememberCheckBox.setChecked(false);
		}
		else
		{
			rememberCheckBox.setChecked(true);
		}

		// The watchers and key listeners are added after the setText calls above, so prefilling
		// the fields does not trigger them.
		emailField.addTextChangedListener(new EmailTextWatcher(this));
		emailField.setOnKeyListener(new EmailKeyListener(this));

		passwordField.addTextChangedListener(new PasswordTextWatcher(this));
		passwordField.setOnKeyListener(new PasswordKeyListener(this));

		View view = findViewById(ViewIds.tvPassword);
		view.setOnClickListener(new ForgotPasswordClickListener(this));
	}

	private void startLogoAnimation()
	{
		logoAnimation = AnimationUtils.loadAnimation(getBaseContext(), AnimIds.logo_anim);
		logoAnimation.setAnimationListener(this);
		// Keeps the logo in its end position after the animation instead of snapping back.
		logoAnimation.setFillAfter(true);
		logoAnimation.setFillEnabled(true);
		logoView.startAnimation(logoAnimation);
	}

	private void startButtonAnimation()
	{
		loginButton = (LinearLayout) findViewById(ViewIds.loginBtn);
		fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), AnimIds.fade_in);
		fadeInAnimation.setAnimationListener(this);
		loginButton.startAnimation(fadeInAnimation);
		// One Animation instance drives both views, and its end callback is what triggers the
		// auto-login or GPS branch in onAnimationEnd.
		formLayout.startAnimation(fadeInAnimation);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(Ids.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned result closes the screen; on API 21 and later the task also goes to the
		// background and the process kills itself.
		finish();
		if (Build.VERSION.SDK_INT >= 21)
		{
			this.moveTaskToBack(true);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else
			this.moveTaskToBack(false);
	}

	/**
	 * Runs a TabletResetPasswordTask for the given address on the default AsyncTask executor.
	 */
	public void startTask(String email)
	{
		TabletResetPasswordTask resetPasswordTask = new TabletResetPasswordTask(this);
		resetPasswordTask.email = email;
		resetPasswordTask.execute(new Void[0]);
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		if (animation == fadeInAnimation)
		{
			if (AppState.online && CredentialStore.getInstance().getEmail() != null && CredentialStore.getInstance().getPassword() != null)
			{

			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The logo animation's end leads to startButtonAnimation, so the form only fades in after
		// the logo has settled.
		if (animation == logoAnimation)
		{
			startButtonAnimation();
		}
		else if (animation == fadeInAnimation)
		{
			if (AppState.online)
			{
				// Requires both stored values to be non-empty (whitespace counts as content here)
				// and no earlier attemptLogin in this instance.
				if (!loginStarted && CredentialStore.getInstance().getEmail() != null && !CredentialStore.getInstance().getEmail().isEmpty()
						&& CredentialStore.getInstance().getPassword() != null && !CredentialStore.getInstance().getPassword().isEmpty())
				{
					// The only place loginTask is assigned, so onBackPressed tracks just this
					// automatic task.
					loginTask = new TabletLoginTask(this, getApplicationContext(), CredentialStore.getInstance().getEmail(), CredentialStore
							.getInstance().getPassword());
					loginTask.execute();
				}
			}
			else
			{
				// Offline path: when the GPS provider is off and CartManager asks for GPS, a
				// dialog with only a continue button is shown; setCancelable(false) means back or
				// an outside tap cannot dismiss it.
				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
				if (!gpsEnabled && CartManager.getInstance().getGpsRequest())
				{
					LayoutInflater mInflater = LayoutInflater.from(LoginActivity.this);
					View view = mInflater.inflate(Layout.dialog_gps, null);

					AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this);
					dialog.setView(view);
					dialog.setCancelable(false).setPositiveButton(getResources().getString(ResourceIds.continue_msg),
							new GpsDialogClickListener(this, view));
					dialog.show();
				}
			}
		}
	}

	public void SignIn(View v)
	{
		attemptLogin(emailField.getText().toString(), passwordField.getText().toString());
	}

	private void attemptLogin(String email, String password)
	{

		View focusView = null;
		// A non-blank email and a password of at least three characters after trimming are
		// required; "ab " trims to 2 and is rejected.
		if (email.trim().length() > 0 && password.trim().length() >= 3)
		{

			emailField.setError(null);
			passwordField.setError(null);

			if (isValidEmail(email))
			{
				// The email is always saved to MyPrefs, while the password is saved only when
				// remember is ticked and is overwritten with an empty string otherwise.
				SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				prefs.edit().putString("email", email).apply();

				if (rememberCheckBox.isChecked())
				{
					prefs.edit().putString("password", password).apply();
				}
				else
					prefs.edit().putString("password", "").apply();

				new TabletLoginTask(this, getApplicationContext(), email, password).execute();
				// Set after the task is started so that a later fade-in end does not log in again.
				loginStarted = true;

			}
			else
			{
				emailField.setError(getResources().getString(ResourceIds.error_invalid_email));
				emailField.requestFocus();
			}
		}
		else
		{
			// Both checks run, and the password check runs last, so with an empty email and
			// password "ab" both fields show errors and the focus lands on the password field.
			if (email.trim().length() == 0)
			{
				focusView = emailField;
				emailField.setError(getResources().getString(ResourceIds.error_field_required));
			}
			if (password.trim().length() == 0)
			{
				focusView = passwordField;
				passwordField.setError(getResources().getString(ResourceIds.error_field_required));
			}
			else if (password.trim().length() < 3)
			{
				focusView = passwordField;
				passwordField.setError(getResources().getString(ResourceIds.error_invalid_password));
			}
			if (focusView != null)
			{
				focusView.requestFocus();
			}
		}
	}

	private boolean isValidEmail(String email)
	{
		Pattern pattern;
		Matcher matcher;

		String EMAIL_PATTERN = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static boolean isBlank(String text)
	{
		return (text == null) || (text.trim().length() == 0);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		overridePendingTransition(AnimIds.abc_slide_in_bottom, AnimIds.zoom_out);
	}

	@Override
	public void onBackPressed()
	{
		// Back only leaves when no automatic task exists or it is still running; once that task
		// has finished or is still pending, back is ignored.
		if (loginTask == null || loginTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			this.moveTaskToBack(true);
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

}
