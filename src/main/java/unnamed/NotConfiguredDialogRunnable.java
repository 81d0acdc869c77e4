/*
 * Builds and shows the "not configured" error dialog for a DeviceDetectionTask, taking the
 * activity and strings from the task's fragment. DeviceDetectionTask posts it to the UI thread,
 * and its OK button goes to SettingsNotConfiguredOkListener.
 */
package unnamed;

import android.app.AlertDialog;

class NotConfiguredDialogRunnable implements Runnable {
	
	final DeviceDetectionTask task;
	
	NotConfiguredDialogRunnable(final DeviceDetectionTask taskRef) {
		this.task = taskRef;
	}
	
	public void run() {
		AlertDialog dialog = new AlertDialog.Builder(task.fragment.getActivity()).create();
		dialog.setTitle(task.fragment.getString(ResourceIds.error_title));
		dialog.setMessage(task.fragment.getString(ResourceIds.error_noconfigured));
		dialog.setButton(task.fragment.getString(ResourceIds.ok), 
				new SettingsNotConfiguredOkListener(this));
		dialog.show();
	}
}
