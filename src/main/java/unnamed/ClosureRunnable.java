/*
 * Menu action that starts a PrinterCloseTask only when both a printer IP and a port are stored; if
 * either is null it shows the printer-not-found alert instead.
 */
package unnamed;

class ClosureRunnable implements Runnable {
	final AdvancedSettingsFragment fragment;

	ClosureRunnable(AdvancedSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (PrinterSettings.getIp() == null || PrinterSettings.getPort() == null) {
			this.fragment.showAlert(this.fragment.getResources().getString(ResourceIds.printer_not_found_title), this.fragment.getResources().getString(ResourceIds.printer_not_found_message));
		} else {
			new PrinterCloseTask(this.fragment).execute(new String[0]);
		}
	}
}
