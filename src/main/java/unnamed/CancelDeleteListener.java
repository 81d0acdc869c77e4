/*
 * Negative-button handler for the delete confirmation dialog: it only dismisses the dialog and
 * leaves the booked payment untouched.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDeleteListener
  implements DialogInterface.OnClickListener
{
  final DeleteClickListener parent;

  CancelDeleteListener(DeleteClickListener parent)
  {
    this.parent = parent;
  }

  /**
   * Dismissing is the whole action, so choosing "no" leaves the list and the record as they were.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
