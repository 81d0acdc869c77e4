/*
 * Delete button handler for a booked payment row: it asks for confirmation, and the yes and no
 * listeners read this listener's adapter and position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener
  implements View.OnClickListener
{
  final BookedPaymentListAdapter adapter;
  final int position;

  DeleteClickListener(BookedPaymentListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(adapter.host.getActivity());
    // The warning template is filled with the record's timestamp through String.format, so the
    // message names the payment being removed.
    builder.setMessage(String.format(adapter.host.getResources().getString(ResourceIds.warning_delete_bookedpayment), new Object[] { ((PaymentRecord)adapter.items.get(this.position)).getTimestamp() })).setPositiveButton(adapter.host.getResources().getString(ResourceIds.simple_text_yes), new ConfirmDeleteListener(this)).setNegativeButton(adapter.host.getResources().getString(ResourceIds.simple_text_no), new CancelDeleteListener(this));
    builder.create();
    builder.show();
  }
}
