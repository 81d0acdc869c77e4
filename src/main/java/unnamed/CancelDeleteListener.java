package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of the delete dialog. It only dismisses, so the payment stays booked.
 */
class CancelDeleteListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener parent;

  CancelDeleteListener(DeleteClickListener paramDeleteClickListener)
  {
    this.parent = paramDeleteClickListener;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
