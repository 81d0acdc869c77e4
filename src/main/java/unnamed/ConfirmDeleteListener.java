/*
 * Positive-button handler for the delete confirmation: it closes the dialog, then starts a cancel
 * task for the record at the parent's position.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDeleteListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener parent;

  ConfirmDeleteListener(DeleteClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    new BookedPaymentsCancelTask(parent.adapter.host, (PaymentRecord)parent.adapter.items.get(parent.position)).execute(new String[] { "" });
  }
}
