package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

import java.math.BigDecimal;

public final class AddTwoHundredListener implements View.OnClickListener
{
	final EditText amountInput;

	public AddTwoHundredListener(EditText amountInput)
	{
		this.amountInput = amountInput;
	}
	
	@Override
	public void onClick(View v)
	{
		// Blank input counts as zero. Text that is not a number, such as ".", leaves
		// the field as it is.
		BigDecimal bd;
		try {
			bd = HomeActivity.isBlank(amountInput.getText().toString())?new BigDecimal(0):new BigDecimal(amountInput.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		// Keeps two decimals and rounds away from zero. For example, 1.234 becomes 201.24 and 10
		// becomes 210.00.
		bd = bd.add(new BigDecimal(200)).setScale(2, BigDecimal.ROUND_UP);
		HomeActivity.setAmount(amountInput, bd);
	}
}
