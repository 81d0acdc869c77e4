/*
 * Forwards back-button taps on the report form to ReportFragment.back.
 */
package unnamed;

import android.view.View;

class ReportBackClickListener implements View.OnClickListener
{
	final ReportFragment fragment;

	ReportBackClickListener(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.back();
	}
}
