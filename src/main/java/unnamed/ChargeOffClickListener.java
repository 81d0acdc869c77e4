package unnamed;

import android.view.View;

import com.dravitro.sdk.ConnectorIntent;

class ChargeOffClickListener
  implements View.OnClickListener
{
  final PaymentDetailsFragment fragment;

  ChargeOffClickListener(PaymentDetailsFragment parent)
  {
    this.fragment = parent;
  }

  public void onClick(View view)
  {
    // Charge-off runs only when ConnectorIntent.isOpened() returns true; otherwise an error dialog is
    // shown.
    if (ConnectorIntent.isOpened()) {
      this.fragment.chargeOff();
    } else {
      this.fragment.showMessage(this.fragment.getString(ResourceIds.error_title), this.fragment.getResources().getString(ResourceIds.error_device_none));
    }
  }
}
