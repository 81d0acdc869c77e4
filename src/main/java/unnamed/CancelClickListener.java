/*
 * Handles the cancel-payment button on HomeActivity by asking before the cart is cleared. A
 * non-empty cart layout from CartManager gets a warning whose positive button goes to
 * HomeClearCartConfirmListener and negative to ClearCartCancelListener; a null or empty layout
 * gets an error dialog closed by EmptyCartOkListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

public class CancelClickListener implements View.OnClickListener {

	final HomeActivity activity;
	
	public CancelClickListener(HomeActivity activity) {

		this.activity = activity;			
	}

	@Override
	public void onClick(View v) {
		
		// The null check runs first, so size() is only called on an existing layout; a layout of
		// size 0 takes the error branch.
		if (CartManager.getInstance().getLayout() != null && CartManager.getInstance().getLayout().size() > 0) {
		
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity); 
			
			alertDialog.setTitle(ResourceIds.warning_clear_cart);
			alertDialog.setMessage(ResourceIds.cancel_payment_warning_message);							
			// Not cancelable, so Back or a tap outside can't close the warning; one of the two
			// buttons must be chosen.
			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton(ResourceIds.logout_positive_text, new HomeClearCartConfirmListener(this));
			alertDialog.setNegativeButton(ResourceIds.logout_negative_text, new ClearCartCancelListener(this));
			alertDialog.create().show();
		}
		else {
			
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity); 
			
			alertDialog.setTitle(ResourceIds.key_errortitle);
			alertDialog.setMessage(ResourceIds.empty_cart);
			alertDialog.setPositiveButton(ResourceIds.ok, new EmptyCartOkListener(this));
			alertDialog.create().show();
		}			
	}			
}
