package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Phone button of the tablet's support screen: opens the dialer on the support number.
 */
class PhoneClickListener implements View.OnClickListener {
    final SupportFragment2 fragment;

    PhoneClickListener(SupportFragment2 supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.fragment.getString(ResourceIds.support_phonenumber))));
    }
}
