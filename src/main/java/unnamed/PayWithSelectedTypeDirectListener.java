/*
 * Pay-button handler that SignInTask installs when the current user's result is not "0". It maps
 * the label at ActivityIntegration.pendingCount to a PaymentType by comparing it with localized
 * resource strings. It then starts a ChipPinPaymentTask at once, with the current user, that type
 * and the current store. With no selection it shows a long toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dravitro.tablet.gui.ActivityIntegration;

class PayWithSelectedTypeDirectListener implements View.OnClickListener {
	final SignInTask task;
	
	PayWithSelectedTypeDirectListener(SignInTask task) {
		this.task = task;
	}
	
    @Override
    public void onClick(View view) {
    	PaymentType selectedType = null;
		
    	// -1 means no type is selected. Any other value is used as an index into paymentTypes, so
    	// it must be in range.
    	if(ActivityIntegration.pendingCount != -1) {
			// The comparison is against translated strings, so the labels must come from the same
			// resources. A label matching none of the six leaves selectedType null.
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
			
			// Unlike PayWithSelectedTypeListener, this passes the current store and runs the task
			// straight away, even for CASH, without the amount dialog.
			ChipPinPaymentTask paymentTask = new ChipPinPaymentTask(AppState.currentUser, selectedType, AppState.currentStore, task.integration);
			paymentTask.execute();
		} else {
			Toast.makeText(task.integration.getApplicationContext(),
					task.integration.getResources().getString(ResourceIds.error_generic_imput_cart),
					Toast.LENGTH_LONG).show();
		}
    }
}
