/*
 * View click listener that the footer fragment sets on its root view while an audio reader shows
 * as connected.
 */
package unnamed;

import android.view.View;

class AudioConnectedClick implements View.OnClickListener
{
	DeviceFooterFragment parent;

	AudioConnectedClick(final DeviceFooterFragment frag)
	{
		parent = frag;
	}

	@Override
	public void onClick(View arg0)
	{
	}
}
