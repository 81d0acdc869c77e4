package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the report's e-mail, which the request sends, and shows the clear button while the field
 * holds text.
 */
class ReportEmailWatcher implements TextWatcher
{
	final ReportFragment fragment;

	ReportEmailWatcher(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		fragment.email = s.toString();
		fragment.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
