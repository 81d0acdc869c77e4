package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Keeps the price typed in the product dialog; text that is no number counts as 0, which saving
 * refuses.
 */
public class ProductPriceWatcher implements TextWatcher {
	final TabActivity3 activity;

	public ProductPriceWatcher(TabActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			TabActivity3.setPrice(Double.valueOf(s.toString()));
		} catch (NumberFormatException e) {
			TabActivity3.setPrice(0.0);
		}
	}
}
