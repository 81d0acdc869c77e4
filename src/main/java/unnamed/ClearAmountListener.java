package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Listener for clear amount button. Clears the amount entered, resets hint and label and refreshes the confirm button.
 */
public final class ClearAmountListener implements View.OnClickListener
{
	final EditText amountInput;
	final TextView totalView;
	final Double total;

	public ClearAmountListener(EditText amountInput, TextView totalView, Double total)
	{
		this.amountInput = amountInput;
		this.totalView = totalView;
		this.total = total;
	}

	@Override
	public void onClick(View v)
	{
		// Empties the input and restores the total hint and full total. It then passes -1.0, the
		// same value the amount watcher uses for blank input.
		amountInput.getText().clear();
		amountInput.setHint(HomeActivity.currentActivity.getResources().getString(ResourceIds.total_amount_text));
		totalView.setText(HomeActivity.formatAmount(total.doubleValue()));
		HomeActivity.updateContinueButton(-1.0);
	}
}
