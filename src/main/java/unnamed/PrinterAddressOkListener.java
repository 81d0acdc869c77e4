package unnamed;

import android.content.DialogInterface;

// event listener
class PrinterAddressOkListener implements DialogInterface.OnClickListener
{
	final PrinterSaveClickListener parent;

	PrinterAddressOkListener(PrinterSaveClickListener parent)
	{
		this.parent = parent;
	}

	/**
	 * Nothing runs here; the AlertDialog dismisses itself when the button is tapped.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Nothing to do
	}
}
