/*
 * Handles OK on the report result alert. Only after a successful request does it clear focus from
 * the e-mail field and put "--/--/----" in both date fields; on failure the form stays as entered.
 */
package unnamed;

import android.content.DialogInterface;

class ReportDialogOkListener implements DialogInterface.OnClickListener
{
	final ReportSendTask parent;

	ReportDialogOkListener(ReportSendTask parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// parent.reportThread was assigned in fetchReport before the alert could be shown, so it
		// is set here.
		if (parent.reportThread.success)
		{
			parent.fragment.emailInput.clearFocus();
			parent.fragment.startDateInput.setText("--/--/----");
			parent.fragment.endDateInput.setText("--/--/----");
		}
	}
}
