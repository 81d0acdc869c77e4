package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Watcher for the amount entered. Shows the difference to the base amount as change, if any.
 */
public final class HomeAmountChangeWatcher implements TextWatcher
{
	final TextView amountView;
	final Double baseAmount;
	final TextView changeView;

	public HomeAmountChangeWatcher(TextView amountView, Double total, TextView changeView)
	{
		this.amountView = amountView;
		baseAmount = total;
		this.changeView = changeView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int before, int start, int count)
	{
		
	}

	@Override
	public void onTextChanged(CharSequence s, int before, int start, int count)
	{
		// Blank input hides the change row and passes -1.0 to updateContinueButton. Any other
		// input shows the difference from the base amount.
		if(!HomeActivity.isBlank(s.toString()))
		{
			// Text that is not yet a number, such as ".", counts as blank. Example: 50 against a
			// base of 42.30 gives a difference of about 7.70.
			Double amount;
			try {
				amount = Double.valueOf(s.toString().trim());
			} catch (NumberFormatException e) {
				changeView.setVisibility(View.GONE);
				if(HomeActivity.popupDialog != null)
					HomeActivity.updateContinueButton(-1.0);
				return;
			}
			amountView.setText(HomeActivity.formatAmount(amount.doubleValue() - baseAmount.doubleValue()));
							
			// The confirm button is refreshed only while a confirm dialog exists.
			if(HomeActivity.popupDialog != null)
				HomeActivity.updateContinueButton(amount.doubleValue() - baseAmount.doubleValue());
							
			changeView.setVisibility(View.VISIBLE);
		}
		else
		{				
			changeView.setVisibility(View.GONE);
			if(HomeActivity.popupDialog != null)
				HomeActivity.updateContinueButton(-1.0);
		}
	}
						
	@Override
	public void afterTextChanged(Editable s)
	{
		
	}
}
