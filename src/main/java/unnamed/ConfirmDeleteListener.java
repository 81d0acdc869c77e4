package unnamed;

import android.content.DialogInterface;

class ConfirmDeleteListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener parent;

  ConfirmDeleteListener(DeleteClickListener paramDeleteClickListener)
  {
    this.parent = paramDeleteClickListener;
  }

  /**
   * Dismisses first, then cancels the record found at the position captured when the row was
   * bound.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    new BookedPaymentsCancelTask(parent.adapter.host, (PaymentRecord)parent.adapter.items.get(parent.position)).execute(new String[] { "" });
  }
}
