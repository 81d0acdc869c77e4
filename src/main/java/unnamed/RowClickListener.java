/*
 * Row tap handler: it records the tapped position in BookedPaymentsFragment's static
 * selectedIndex, then asks the host for the payment type dialog with that record's stan and
 * amount.
 */
package unnamed;

import android.view.View;

class RowClickListener
  implements View.OnClickListener
{
  final BookedPaymentListAdapter adapter;
  final int position;

  RowClickListener(BookedPaymentListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    BookedPaymentsFragment.selectedIndex = this.position;
    adapter.host.showPaymentTypeDialog(((PaymentRecord)adapter.items.get(this.position)).getStan(), ((PaymentRecord)adapter.items.get(this.position)).getAmount());
  }
}
