package unnamed;

import android.app.AlertDialog;

/**
 * Shows the not-configured alert, whose only button leaves the device screen.
 */
class DetectionNotConfiguredRunnable implements Runnable {
	
	final DetectionTask task;
	
	DetectionNotConfiguredRunnable(DetectionTask task) {
		
		this.task = task;			
	}
	
	@Override
	public void run() {
		
		// No dialog is built once the activity is finishing.
		if (!task.activity.isFinishing()) {
		
			AlertDialog alertDialog = new AlertDialog.Builder(task.activity).create();
			alertDialog.setTitle(task.activity.getString(ResourceIds.error_title));
			alertDialog.setMessage(task.activity.getString(ResourceIds.error_noconfigured));
			alertDialog.setButton(task.activity.getString(ResourceIds.ok), new NotConfiguredDialogListener(this));
			// Not cancelable, so the user must press the button and leave the screen.
			alertDialog.setCancelable(false);
			
			alertDialog.show();
		}                	
	}
}
