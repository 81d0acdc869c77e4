package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Starts a payment for the cart total, but only when the configured payment mode is "1".
 */
public class HomePayClickListener implements View.OnClickListener
{
	final HomeActivity activity;
	
	public HomePayClickListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Any mode other than "1" shows an unauthorised-payment error and returns without starting
		// a payment.
		if(!AppConfig.getInstance().getPaymentMode().equals("1"))
		{
			// No dialog is built while the activity is finishing, because it has no live window to
			// show it in.
			if(!activity.isFinishing())
			{
				AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
				alertDialog.setTitle(activity.getString(ResourceIds.key_errortitle));
				alertDialog.setMessage(activity.getString(ResourceIds.error_payment_unauthorised));
				alertDialog.setButton("OK", new DialogOkListener(this));
				alertDialog.show();
			}
			
			return;
		}
		
		// The blank first argument is passed as is, along with the cart total as a Double and as
		// the total object.
		activity.showPaymentMethods(" ", Double.valueOf(CartManager.getInstance().getLayout().sumTotal()),
				CartManager.getInstance().getLayout());
	}
}
