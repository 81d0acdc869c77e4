/*
 * Watches the given-amount text and shows the change against a fixed total in the tvChange view
 * inside the supplied view. While ActivityIntegration.paymentDialog is set, it also passes that
 * change to ActivityIntegration.setConfirmEnabled. Empty or unparsable text passes -1 instead and
 * leaves the shown change as it was.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dravitro.tablet.gui.ActivityIntegration;

import java.math.BigDecimal;

public class AmountChangeWatcher implements TextWatcher {
	final ActivityIntegration integration;
	final View view;
	final Double total;
	
	public AmountChangeWatcher(ActivityIntegration integration, View view, Double total) {
		this.integration = integration;
		this.view = view;
		this.total = total;
	}
	
	public void afterTextChanged(Editable s) {

    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Empty text counts as nothing given. It reports -1 and returns before tvChange is
        // touched, so the last change shown stays on screen.
        if (s == null || s == "" || s.length() <= 0) {
        	if(ActivityIntegration.paymentDialog != null) {
	        	ActivityIntegration.setConfirmEnabled(integration, -1);
        	}
            return;
        }
        
        // The text is parsed as a double and the change is taken in decimal. "50" with total
        // 42.5 shows 7.5, and "12.3" with total 8.0 shows 4.3.
        double given;
        try {
            given = Double.valueOf(s.toString().trim());
        } catch (NumberFormatException e) {
            // Text that is not yet a number, such as ".", counts as nothing given.
            if(ActivityIntegration.paymentDialog != null) {
            	ActivityIntegration.setConfirmEnabled(integration, -1);
            }
            return;
        }
        double change = BigDecimal.valueOf(given).subtract(BigDecimal.valueOf(total)).doubleValue();

        TextView tvchange = (TextView) view
                .findViewById(ViewIds.tvChange);
        tvchange.setText(Double.toString(change));
        if(ActivityIntegration.paymentDialog != null) {
        	// The same change value that is displayed is handed on, and -1 is used only for empty
        	// or unparsable text.
        	ActivityIntegration.setConfirmEnabled(integration, change);
        }
    }
}
