package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

import java.math.BigDecimal;

public final class AddFiftyListener implements View.OnClickListener
{
	final EditText amountInput;

	public AddFiftyListener(EditText amountInput)
	{
		this.amountInput = amountInput;
	}
	
	@Override
	public void onClick(View v)
	{
		// Blank input counts as zero. Any other text must parse as a BigDecimal, or the click
		// throws.
		BigDecimal bd = HomeActivity.isBlank(amountInput.getText().toString())?new BigDecimal(0):new BigDecimal(amountInput.getText().toString());
		// Keeps two decimals and rounds away from zero. For example, 0.005 becomes 50.01 and 4
		// becomes 54.00.
		bd = bd.add(new BigDecimal(50)).setScale(2, BigDecimal.ROUND_UP);
		HomeActivity.setAmount(amountInput, bd);
	}
}
