/*
 * Forwards send-area taps to ReportFragment.send, which validates before starting ReportSendTask.
 */
package unnamed;

import android.view.View;

class ReportSendClickListener implements View.OnClickListener
{
	final ReportFragment fragment;

	ReportSendClickListener(ReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.send();
	}
}
