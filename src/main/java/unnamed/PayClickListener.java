/*
 * Starts payment for the whole cart when its total is positive; otherwise shows a zero-amount
 * alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class PayClickListener implements View.OnClickListener {
	
	final KeyActivity activity;
	
	public PayClickListener(KeyActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		if (CartManager.getInstance().getLayout().sumTotal() > 0.0) {
			// The description is empty; the total is passed as the amount and the layout is passed
			// as the cart contents.
			activity.startPayment("", CartManager.getInstance().getLayout().sumTotal(), CartManager.getInstance().getLayout());
		}
		else if (!activity.isFinishing()) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(StringResourceIds.key_errortitle));
			
			if (KeyActivity.getPageIndex() == 1) {
				alertDialog.setMessage(activity.getString(StringResourceIds.error_zeroamount));
			}
			else {
				alertDialog.setMessage(activity.getString(StringResourceIds.error_zeroamount));
			}
			
			alertDialog.setButton("OK", new ZeroAmountOkListener(this));
			alertDialog.show();
		}
	}
}
