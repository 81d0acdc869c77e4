/*
 * Clear-button handler for the given-amount field. It empties the text, sets a hint, shows the
 * whole total in tvChange as if nothing had been given, and reports -1 to setConfirmEnabled.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.ActivityIntegration;

public class ResetAmountClickListener implements View.OnClickListener {
	final ActivityIntegration integration;
	final EditText amountField;
	final View view;
	final Double total;
	
	public ResetAmountClickListener(ActivityIntegration integration, EditText amountField, View view, Double total) {
		this.integration = integration;
		this.amountField = amountField;
		this.view = view;
		this.total = total;
	}
		
    public void onClick(View arg0) {
        amountField.setText("");
        amountField.setHint("Given Amount");
        TextView tvchange = (TextView) view
                .findViewById(ViewIds.tvChange);
        tvchange.setText(Double.toString(total));
        // Unlike AmountChangeWatcher, this calls setConfirmEnabled without first checking
        // paymentDialog.
        ActivityIntegration.setConfirmEnabled(integration, -1);
    }
}
