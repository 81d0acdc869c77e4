package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.ActivityIntegration;

import java.math.BigDecimal;

/**
 * Adds 10 to the amount field. A blank field counts as zero, and the result is written back as
 * decimal text.
 */
public class AddAmount10Listener implements View.OnClickListener {
	final ActivityIntegration integration;
	final EditText amountField;
	
	public AddAmount10Listener(ActivityIntegration integration, EditText amountField) {
		this.integration = integration;
		this.amountField = amountField;
	}

    public void onClick(View v) {
    	// BigDecimal keeps the typed scale: "2.50" becomes "12.50". Text that is not a
    	// number, such as ".", leaves the field as it is.
    	BigDecimal displayedAmount;
    	try {
    		displayedAmount = ActivityIntegration.checkBlank(integration, amountField.getText().toString()) ? new BigDecimal(0) : new BigDecimal(amountField.getText().toString());
    	} catch (NumberFormatException e) {
    		return;
    	}
        
    	displayedAmount = displayedAmount.add(new BigDecimal(10));
        
        amountField.setText(displayedAmount.toString());
    }
}
