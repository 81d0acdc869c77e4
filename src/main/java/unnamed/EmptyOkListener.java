package unnamed;

import android.content.DialogInterface;

/**
 * OK handler with no action. AlertDialog closes itself after any button press.
 */
class EmptyOkListener
  implements DialogInterface.OnClickListener
{
  final SendEmailTask task;

  EmptyOkListener(SendEmailTask paramSendEmailTask)
  {
    this.task = paramSendEmailTask;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
