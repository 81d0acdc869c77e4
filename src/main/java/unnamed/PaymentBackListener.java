/*
 * Back button on payment details: it pops the fragment back stack by the MenuKeys.isLast entry
 * name.
 */
package unnamed;

import android.view.View;

class PaymentBackListener
  implements View.OnClickListener
{
  final PaymentDetailsFragment fragment;

  PaymentBackListener(PaymentDetailsFragment parent)
  {
    this.fragment = parent;
  }

  public void onClick(View view)
  {
    fragment.getFragmentManager().popBackStack(MenuKeys.isLast, 1);
  }
}
