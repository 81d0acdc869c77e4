package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

import java.math.BigDecimal;

public final class AddTenListener implements View.OnClickListener
{
	final EditText amountInput;


	public AddTenListener(EditText amountInput)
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
		// Keeps two decimals and rounds away from zero. For example, 3.001 becomes 13.01 and 12.5
		// becomes 22.50.
		bd = bd.add(new BigDecimal(10)).setScale(2, BigDecimal.ROUND_UP);
		HomeActivity.setAmount(amountInput, bd);
	}
}
