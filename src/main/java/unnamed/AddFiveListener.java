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
		// Blank input counts as zero. Any other text must parse as a BigDecimal, or the click
		// throws NumberFormatException.
		BigDecimal bd = HomeActivity.isBlank(amountInput.getText().toString())?new BigDecimal(0):new BigDecimal(amountInput.getText().toString());
		bd = bd.add(new BigDecimal(5.0d));
		HomeActivity.setAmount(amountInput, bd);
	}
}
