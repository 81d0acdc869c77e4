/*
 * Footer click listener for the connected state with no known device kind; each tap opens the
 * device screen through the fragment.
 */
package unnamed;

import android.view.View;

class NoDeviceOpenClick implements View.OnClickListener
{
    DeviceFooterFragment parent;

    NoDeviceOpenClick(final DeviceFooterFragment frag)
    {
        parent = frag;
    }

    @Override
    public void onClick(View arg0)
    {
        parent.openDeviceScreen();
    }
}
