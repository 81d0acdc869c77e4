/*
 * OK handler for the share result dialog; it does nothing, so a click only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyOkListener
  implements DialogInterface.OnClickListener
{
  final SendEmailTask task;

  EmptyOkListener(SendEmailTask task)
  {
    this.task = task;
  }

  public void onClick(DialogInterface dialog, int which)
  {
  }
}
