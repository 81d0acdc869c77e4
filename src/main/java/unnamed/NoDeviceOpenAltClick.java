/*
 * Footer click listener for the disconnected state with no known device kind; each tap opens the
 * device screen through the fragment.
 */
package unnamed;

import android.view.View;

class NoDeviceOpenAltClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    NoDeviceOpenAltClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View v)
    {
        parent.openDeviceScreen();
    }
}
