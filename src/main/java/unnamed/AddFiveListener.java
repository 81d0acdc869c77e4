package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.HomeActivity;

import java.math.BigDecimal;

public final class AddFiveListener implements View.OnClickListener
{
	final EditText amountInput;

	public AddFiveListener(EditText amountInput)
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
		bd = bd.add(new BigDecimal(5.0d));
		HomeActivity.setAmount(amountInput, bd);
	}
}
