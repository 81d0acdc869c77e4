package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity1;

/**
 * Shows the clear button of the keypad's note dialog while the note holds text.
 */
public class DescriptionWatcher implements TextWatcher {
	final TextView clearButton;

	public DescriptionWatcher(TabActivity1 activity, EditText input, TextView clearButton) {
		this.clearButton = clearButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
