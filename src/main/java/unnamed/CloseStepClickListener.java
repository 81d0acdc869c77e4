package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Close icon of the payment method dialog: closes it without paying.
 */
public class CloseStepClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	public CloseStepClickListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		HomeActivity.paymentMethodDialog.dismiss();
	}
}
