/*
 * Pay-button handler that SignInTask installs when the current user's result is "0". It turns the
 * label at ActivityIntegration.pendingCount into a PaymentType by matching localized strings, then
 * builds a ChipPinPaymentTask for the current user. Cash is routed through the payment dialog
 * first, and every other type runs immediately. A pendingCount of -1 means nothing is selected and
 * gives a long toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dravitro.tablet.gui.ActivityIntegration;

class PayWithSelectedTypeListener implements View.OnClickListener {
	final SignInTask task;
	
	PayWithSelectedTypeListener(SignInTask task) {
		this.task = task;
	}
	
    @Override
    public void onClick(View view) {
        PaymentType selectedType = null;
		ChipPinPaymentTask paymentTask = null;
		
		// pendingCount serves both as the "none selected" marker (-1) and as the index into
		// paymentTypes.
		if(ActivityIntegration.pendingCount != -1) {
			if (task.integration.paymentTypes.get(ActivityIntegration.pendingCount).equals(task.integration.getString(ResourceIds.paymenttype_cash))) {
		        selectedType = PaymentType.CASH;
		    } else if (task.integration.paymentTypes.get(ActivityIntegration.pendingCount).equals(task.integration.getString(ResourceIds.paymenttype_cheque))) {
		    	selectedType = PaymentType.CHEQUE;
		    } else if (task.integration.paymentTypes.get(ActivityIntegration.pendingCount).equals(task.integration.getString(ResourceIds.paymenttype_voicher))) {
		    	selectedType = PaymentType.VOUCHER;
		    } else if (task.integration.paymentTypes.get(ActivityIntegration.pendingCount).equals(task.integration.getString(ResourceIds.paymenttype_other))) {
		    	selectedType = PaymentType.OTHER;
		    } else if (task.integration.paymentTypes.get(ActivityIntegration.pendingCount).equals(task.integration.getString(ResourceIds.paymenttype_card))) {
		    	selectedType = PaymentType.CHIP_PIN;
		    } else if (task.integration.paymentTypes.get(ActivityIntegration.pendingCount).equals(task.integration.getString(ResourceIds.paymenttype_manual))) {
		    	selectedType = PaymentType.MANUAL;
		    }
			
			// If no label matched, selectedType is still null here and the task is built with it.
			paymentTask = new ChipPinPaymentTask(AppState.currentUser, selectedType, task.integration);
		    
		    // For CASH, the task is handed to showPaymentDialog together with the user's amount so
		    // the given amount and change can be entered, and it is not executed here. Every other
		    // type, including null, executes now.
		    if(selectedType == PaymentType.CASH) {
		    	ActivityIntegration.showPaymentDialog(task.integration, AppState.currentUser.getAmount(), paymentTask);
		    } else {
		    	paymentTask.execute();
		    }
		} else {
			Toast.makeText(task.integration.getApplicationContext(),
					task.integration.getResources().getString(ResourceIds.error_generic_imput_cart),
					Toast.LENGTH_LONG).show();
		}
    }
}
