/*
 * Checks the IP and port fields of the printer settings form when the save button is tapped. When
 * both pass, it copies them into the fragment, stores them through PrinterSettings and starts a
 * test print. Otherwise each failing field shows its inline error and an alert reports the invalid
 * address.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

// event listener
class PrinterSaveClickListener implements View.OnClickListener
{
	final PrinterSettingsFragment fragment;

	PrinterSaveClickListener(PrinterSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// Both fields are always checked, so the IP and the port can show errors at the same time.
		// err becomes true if either fails.
		boolean err = false;

		// The blank check comes first, so an empty field gets the "required" message instead of
		// "not valid".
		if (fragment.isBlank(fragment.ipInput.getText().toString()))
		{
			fragment.ipInput.setError(fragment.getResources().getString(ResourceIds.error_ip_required));
			err = true;
		}
		else if (!fragment.isValidIp(fragment.ipInput.getText().toString()))
		{
			fragment.ipInput.setError(fragment.getResources().getString(ResourceIds.error_ip_not_valid));
			err = true;
		}

		if (fragment.isBlank(fragment.portInput.getText().toString()))
		{
			fragment.portInput.setError(fragment.getResources().getString(ResourceIds.error_port_required));
			err = true;
		}
		else if (!PrinterSettingsFragment.isValidPort(fragment.portInput.getText().toString()))
		{
			fragment.portInput.setError(fragment.getResources().getString(ResourceIds.error_port_not_valid));
			err = true;
		}

		if (!err)
		{
			// Save printer settings
			fragment.ip = fragment.ipInput.getText().toString();
			fragment.port = fragment.portInput.getText().toString();

			// The address is saved before the test task starts, because that task reads the IP and
			// port back through PrinterSettings.getIp and getPort.
			PrinterSettings.saveAddress(fragment.ip, fragment.port);

			// Print test
			new PrinterTestTask(fragment).execute();
		}
		else
		{
			// The alert needs the fragment's activity, so nothing is shown once the fragment is
			// detached.
			if (fragment.isAdded())
			{
				// Dialog for an invalid printer address
				final AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
				dialog.setTitle(fragment.getString(ResourceIds.selectprinter_title));
				dialog.setMessage(fragment.getString(ResourceIds.selectprinter_invalid));
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getResources().getString(ResourceIds.ok), new PrinterAddressOkListener(this));
				dialog.show();
			}
		}
	}
}
