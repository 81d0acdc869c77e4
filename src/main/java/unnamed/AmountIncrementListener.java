package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.ActivityIntegration;

import java.math.BigDecimal;

public class AmountIncrementListener implements  View.OnClickListener {

    final ActivityIntegration activity;
    final EditText text;

    public AmountIncrementListener(ActivityIntegration activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }


    @Override
    public void onClick(View v) {
        // Blank text counts as 0. Text that is not a number, such as ".",
        // leaves the field as it is.
        BigDecimal amount;
        try {
            amount = ActivityIntegration.checkBlank(activity, text.getText().toString())? new BigDecimal(0)
                    : new BigDecimal(text.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The scale is kept: "250" becomes "350" and "1.5" becomes "101.5".
        amount = amount.add(new BigDecimal(100));
        text.setText(amount.toString());

    }
}
