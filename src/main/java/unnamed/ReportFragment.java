/*
 * Drives the report request form. onCreateView fills the e-mail from CredentialStore and both date
 * fields with today, then attaches listeners for back, send, clear and the two date fields. The
 * Calendar, timestamp and email fields are shared state: send checks the timestamps and the e-mail
 * text, and ReportSendTask reads the timestamps, email and both Calendars to build the request and
 * its message. back hides the soft keyboard if needed, then pops the reports entry off the back
 * stack.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Controller of the reports form fragment.
 */
public class ReportFragment extends Fragment
{
	TextView     backButton;
	TextView     clearButton;
	/**
	 * email is what ReportSendTask sends. It is set here from CredentialStore and cleared by
	 * ReportClearClickListener, while send validates the text in emailInput.
	 */
	String       email;
	EditText     emailInput;
	EditText     startDateInput;
	EditText     endDateInput;
	LinearLayout sendLayout;
	Calendar     startDate;
	Calendar     endDate;
	/**
	 * These are seconds, as shown by the multiply by 1000 before building a Date. send treats 0 in
	 * either one as "no date chosen".
	 */
	long         startTimestamp;
	long         endTimestamp;

	// OnCreateView override
	// -------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(Layout.menu_reports, container, false);
		clearButton = (TextView) rootView.findViewById(ViewIds.tvClear);
		emailInput = (EditText) rootView.findViewById(ViewIds.etEmail);
		startDateInput = (EditText) rootView.findViewById(ViewIds.etStart);
		endDateInput = (EditText) rootView.findViewById(ViewIds.etEnd);
		backButton = (TextView) rootView.findViewById(ViewIds.tvBack);
		sendLayout = (LinearLayout) rootView.findViewById(ViewIds.llSend);

		backButton.setOnClickListener(new ReportBackClickListener(this));
		sendLayout.setOnClickListener(new ReportSendClickListener(this));

		if (isAdded())
		{
			Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
			backButton.setTypeface(myFont);
			clearButton.setTypeface(myFont);
		}

		email = CredentialStore.getInstance().getEmail();
		emailInput.setText(CredentialStore.getInstance().getEmail());
		emailInput.addTextChangedListener(new ReportEmailWatcher(this));
		clearButton.setOnClickListener(new ReportClearClickListener(this));

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Only the time of day is zeroed, so the default range starts at midnight of the current
		// day.
		startDate = Calendar.getInstance();
		// Set 00:00:00 time
		startDate.set(Calendar.HOUR_OF_DAY, 0);
		startDate.set(Calendar.MINUTE, 0);
		startDate.set(Calendar.SECOND, 0);

		startTimestamp = TimeUtil.toEpochSeconds(startDate);
		// Date expects milliseconds, hence the stored seconds times 1000. For example, 1000
		// seconds becomes Date(1000000).
		startDateInput.setText(sdf.format(new Date(startTimestamp * 1000)));
		startDateInput.setOnClickListener(new ReportStartDatePickerListener(this));

		// The end is the current moment, so the default range runs from today's midnight to now.
		endDate = Calendar.getInstance();
		endTimestamp = TimeUtil.toEpochSeconds(endDate);
		endDateInput.setText(sdf.format(new Date(endTimestamp * 1000)));
		endDateInput.setOnClickListener(new ReportEndDateClickListener(this));

		return rootView;
	}

	private boolean isKeyboardActive()
	{
		if (isAdded())
		{
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard counts as active when the input method reports it is accepting text
			// from a focused editor. A detached fragment always reports false.
			if (imm.isAcceptingText())
				return true;
		}

		return false;
	}

	private boolean isBlank(String text)
	{
		return (text == null || text.trim().length() == 0);
	}

	// Validates the date range and the e-mail, then sends the report request
	// -------------------------------------------------------------------------
	public void send()
	{
		// When either timestamp is 0, the e-mail is not checked. Each missing date gets its own
		// error in the else branch, so both can be flagged together.
		if (startTimestamp != 0 && endTimestamp != 0)
		{
			// Equal timestamps pass this check, so a range whose start equals its end is accepted.
			if (endTimestamp < startTimestamp)
			{
				endDateInput.setError(getResources().getString(ResourceIds.error_date_mismatch));
			}
			else if (!isValidEmail(emailInput.getText().toString()) || isBlank(emailInput.getText().toString()))
			{
				emailInput.setError(getString(ResourceIds.error_email));
			}
			else
			{
				// ReportSendTask is started only after both dates and the e-mail pass. It reads
				// startTimestamp, endTimestamp and email from this fragment.
				new ReportSendTask(this).execute();
			}
		}
		else
		{
			if (startTimestamp == 0)
				startDateInput.setError(getResources().getString(ResourceIds.error_date_empty));
			if (endTimestamp == 0)
				endDateInput.setError(getResources().getString(ResourceIds.error_date_empty));
		}
	}

	private boolean isValidEmail(String email)
	{
		// The local part allows letters, digits and listed symbols. After the @ comes either a
		// bracketed dotted quad of 1–3 digit numbers, or dot-separated labels ending in at least
		// two letters. A domain with no dot, such as a bare host name, fails. The pattern is
		// compiled on every call.
		String EMAIL_PATTERN = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	// Back to top method
	// -------------------------------------------------------------------------
	public void back()
	{
		// The nested checks hide the keyboard only when an editor holds it and the fragment is
		// still attached.
		if (isKeyboardActive())
			if (isAdded())
			{
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
			}
		// POP_BACK_STACK_INCLUSIVE removes the entry named MenuKeys.reports together with
		// everything above it, returning to the state before the reports form was added.
		getFragmentManager().popBackStack(MenuKeys.reports, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}
