/*
 * Builds the printer address form. onCreateView inflates the layout, attaches the save and back
 * listeners, and fills the IP and port fields from PrinterSettings when values are stored there.
 * isBlank, isValidIp and isValidPort are the checks PrinterSaveClickListener runs on the fields.
 * On success that listener writes the accepted text into ip and port and starts PrinterTestTask
 * with this fragment.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Controller of the printer settings form fragment.
 */
public class PrinterSettingsFragment extends Fragment
{
	View             rootView;
	LinearLayout     settingsLayout;
	LinearLayout     printButton;
	TextView         backButton;
	TextView         infoIcon;
	EditText         ipInput;
	EditText         portInput;

	/**
	 * Only PrinterSaveClickListener assigns these, after both fields pass validation. Nothing in
	 * this class sets them.
	 */
	String ip;
	String port;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}


	// OnCreateView override
	// -------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(Layout.menu_settings_printer, container, false);
		settingsLayout = (LinearLayout) rootView.findViewById(ViewIds.rlmenuSettings);
		settingsLayout.setVisibility(View.VISIBLE);

		ipInput = (EditText) rootView.findViewById(ViewIds.etIP);
		portInput = (EditText) rootView.findViewById(ViewIds.etPort);
		backButton = (TextView) rootView.findViewById(ViewIds.tvBack);
		infoIcon = (TextView) rootView.findViewById(ViewIds.tvInfoicon);
		printButton = (LinearLayout) rootView.findViewById(ViewIds.onPrinterBtn);

		// Loading the icon font needs the activity's assets, so it is skipped when the fragment is
		// not attached. The icons then keep the default typeface.
		if (isAdded())
		{
			Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
			infoIcon.setTypeface(myFont);
			backButton.setTypeface(myFont);
		}

		printButton.setOnClickListener(new PrinterSaveClickListener(this));
		backButton.setOnClickListener(new SettingsBackClickListener(this));

		// Each field is filled only when a value is stored. Otherwise it keeps the text from the
		// layout.
		if (PrinterSettings.getIp() != null)
			ipInput.setText(PrinterSettings.getIp());
		if (PrinterSettings.getPort() != null)
			portInput.setText(PrinterSettings.getPort());

		return rootView;
	}

	final boolean isBlank(String text)
	{
		// Whitespace counts as blank: "   " trims to length 0 and returns true.
		return (text == null || text.trim().length() == 0);
	}


	// IP address validation: four dot-separated numbers between 0 and 255 (NumberFormatException)
	// -------------------------------------------------------------------------
	public boolean isValidIp(String ip)
	{
		try
		{
			if (ip == null || ip.isEmpty())
				return false;

			// split drops trailing empty strings, so "1.2.3.4." still gives four parts. That case
			// is rejected only by the endsWith test below.
			String[] parts = ip.split("\\.");
			if (parts.length != 4)
				return false;

			for (String s : parts)
			{
				// An empty part, as in "1..2.3", makes parseInt throw NumberFormatException, which
				// the catch turns into false. "-1" parses but fails the range check.
				int i = Integer.parseInt(s);
				if ((i < 0) || (i > 255))
					return false;
			}
			return !ip.endsWith(".");
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
	}

	// Number validation with Integer parsing and exception handling (NumberFormatException)
	// -------------------------------------------------------------------------
	public static boolean isValidPort(String str)
	{
		try
		{
			// Only checks that the text parses as an int: "8080" returns true and "80a" returns
			// false.
			Integer.parseInt(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
