package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.dravitro.smartphone.gui.LoginActivity;

public class PhoneLoginTask extends LoginTask {
	final LoginActivity activity;

    public PhoneLoginTask(LoginActivity activity, final Context context, final String username, final String password) {
    	super(context, username, password);
    	this.activity = activity;
    }

	@Override
    protected void onProgress(ProgressStep... progress) {
    	// LOGIN and PRODUCTS swap the progress text. Any other step closes the dialog.
    	if (progress[0].equals(ProgressStep.LOGIN)) {
    		ProgressDialogs.show(activity, activity.getString(StringResourceIds.login_signin));
    	} else if (progress[0].equals(ProgressStep.PRODUCTS)) {
    		ProgressDialogs.show(activity, activity.getString(StringResourceIds.login_updateproducts));
    	} else {
    		ProgressDialogs.dismiss();
    	}
    }
	
	@Override
	protected void onPreExecute() {
		ProgressDialogs.show(activity, activity.getString(StringResourceIds.login_signin));
    }
	
	@Override
    protected void onResult(TaskResult result) {
    	if (!activity.isFinishing()) {
        	ProgressDialogs.dismiss();
        	
	        // Flags are tested in the order 512, 2048, 2, then success. The first match wins, so
	        // 512 hides all the others.
	        if (result.hasFlag(512)) {
				// Message "102" marks the email field and "103" marks the password field. Any
				// other message only closes the progress dialog.
				if (message.equals("102")) {
			     	LoginActivity.getEmailField().setError(activity.getString(StringResourceIds.login_errorUsername));
			     	LoginActivity.getEmailField().requestFocus();
				} else if (message.equals("103")) {
					LoginActivity.getPasswordField().setError(activity.getString(StringResourceIds.login_errorPassword));
					LoginActivity.getPasswordField().requestFocus();
				}
	        } else if (result.hasFlag(2048)) {
	        	if (!activity.isFinishing()) {
	            	AlertDialog dialog = new AlertDialog.Builder(activity).create();
	            	dialog.setTitle(activity.getString(StringResourceIds.login_dialogtitle));
	    			dialog.setButton("OK", new LoginUpdateDialogListener(this));
	    			dialog.setMessage(activity.getString(StringResourceIds.login_update));
	            	dialog.show();
	        	}
	        } else if (result.hasFlag(2)) { 
	        	if (!activity.isFinishing()) {
	            	AlertDialog dialog = new AlertDialog.Builder(activity).create();
	            	dialog.setTitle(activity.getString(StringResourceIds.login_dialogtitle));
	    			dialog.setButton("OK", new LoginNetworkDialogListener(this));
	    			dialog.setMessage(activity.getString(StringResourceIds.error_network));
	            	dialog.show();
	        	}
	        } else {
	        	if (result.isSuccess()) {
	        		// With flag 131072, a successful login first shows the update message. Its OK
	        		// button then continues to the next screen.
	        		if (result.hasFlag(131072)) {
	        			if (!activity.isFinishing()) {
	        		    	AlertDialog dialog = new AlertDialog.Builder(activity).create();
	        		    	dialog.setTitle(activity.getString(StringResourceIds.login_dialogtitle));
	        				dialog.setButton("OK", new LoginRetryDialogListener(this));
	        				dialog.setMessage(activity.getString(StringResourceIds.login_update));
	        		    	dialog.show();
	        			}
        			} else {
	        			LoginActivity.openNextScreenFor(activity);
	        		}
	        	} else {
	        		// A failure without any of the tested flags gets the generic login error.
	        		if (!activity.isFinishing()) {
	                	AlertDialog dialog = new AlertDialog.Builder(activity).create();
	                	dialog.setTitle(activity.getString(StringResourceIds.login_dialogtitle));
	        			dialog.setButton("OK", new LoginErrorDialogListener(this));
	        			dialog.setMessage(activity.getString(StringResourceIds.login_error));
	                	dialog.show();
	            	}
	        	}
	        }
    	}
    }
}
