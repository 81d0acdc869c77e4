package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.ActivityIntegration;

import java.math.BigDecimal;

/**
 * Adds 200 to the amount field. A blank field counts as zero, and the sum is shown as plain
 * decimal text.
 */
public class AddAmount200Listener implements View.OnClickListener {
	final ActivityIntegration integration;
	final EditText amountField;
	
	public AddAmount200Listener(ActivityIntegration integration, EditText amountField) {
		this.integration = integration;
		this.amountField = amountField;
	}

    public void onClick(View v) {
    	// BigDecimal keeps the typed scale, so "15.50" becomes "215.50". Text that is not a
    	// number, such as ".", leaves the field as it is.
    	BigDecimal displayedAmount;
    	try {
    		displayedAmount = ActivityIntegration.checkBlank(integration, amountField.getText().toString()) ? new BigDecimal(0) : new BigDecimal(amountField.getText().toString());
    	} catch (NumberFormatException e) {
    		return;
    	}
        
    	displayedAmount = displayedAmount.add(new BigDecimal(200));
        
        amountField.setText(displayedAmount.toString());
    }
}
