package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Call button of the support screen: opens the dialer on the support number.
 */
class SupportCallClickListener implements View.OnClickListener
{
    final SupportFragment fragment;

    SupportCallClickListener(final SupportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(StringResourceIds.support_phonenumber))));
    }
}
