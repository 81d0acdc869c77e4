/*
 * Empties the report e-mail field, hides the clear button and resets the fragment's email to an
 * empty string.
 */
package unnamed;

import android.view.View;

class ReportClearClickListener implements View.OnClickListener
{
	final ReportFragment fragment;

	ReportClearClickListener(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.emailInput.getText().clear();
		fragment.clearButton.setVisibility(View.GONE);
		fragment.email = "";
	}
}
