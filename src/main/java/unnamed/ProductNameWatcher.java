package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Keeps the name typed in the product dialog, so it survives a trip to the camera or gallery.
 */
public class ProductNameWatcher implements TextWatcher {
	final TabActivity3 activity;

	public ProductNameWatcher(TabActivity3 activity) {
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
		TabActivity3.setNote(s.toString());
	}
}
