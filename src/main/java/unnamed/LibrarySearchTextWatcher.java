package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * The library's search box: its clear button shows while the box holds more than blanks.
 */
public class LibrarySearchTextWatcher implements TextWatcher {
	final TabActivity3 activity;

	public LibrarySearchTextWatcher(TabActivity3 activity) {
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
		activity.clearLabel.setVisibility(TabActivity3.isBlank(activity, s.toString()) ? View.INVISIBLE : View.VISIBLE);
	}
}
