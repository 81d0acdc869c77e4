package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

import java.math.BigDecimal;

public final class AddHundredListener implements View.OnClickListener
{
	final EditText amountInput;

	public AddHundredListener(EditText amountInput)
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
		// Keeps two decimals and rounds away from zero. For example, an empty field gives 100.00
		// and 0.121 gives 100.13.
		bd = bd.add(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_UP);
		HomeActivity.setAmount(amountInput, bd);
	}
}
