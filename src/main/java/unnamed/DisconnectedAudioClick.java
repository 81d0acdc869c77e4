/*
 * View click listener that the footer fragment sets on its root view while an audio reader shows
 * as disconnected.
 */
package unnamed;

import android.view.View;

class DisconnectedAudioClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    DisconnectedAudioClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View arg0)
    {
    }
}
