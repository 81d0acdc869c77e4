package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.dravitro.tablet.gui.ActivityIntegration;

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

        // s == "" compares references, so empty text is caught by the length check.
        if (s == null || s == "" || s.length() <= 0) {
        	if(ActivityIntegration.paymentDialog != null) {
	        	// An empty field passes -1, the same value the reset button sends.
	        	ActivityIntegration.setConfirmEnabled(integration, -1);
        	}
            return;
        }
        
        // The text is parsed as a float and then widened. "50" with total 42.5 shows 7.5, but
        // "12.3" becomes 12.300000190734863 before the subtraction.
        float given = Float.valueOf(s.toString().trim());

        TextView tvchange = (TextView) view
                .findViewById(ViewIds.tvChange);
        tvchange.setText(Double.toString((double) given
                - total.doubleValue()));
        // The static dialog may be absent. The change text is still updated.
        if(ActivityIntegration.paymentDialog != null) {
        	ActivityIntegration.setConfirmEnabled(integration, (double) given - total.doubleValue());
        }
    }
}
