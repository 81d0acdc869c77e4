package unnamed;

import android.content.DialogInterface;

class DialogCancelListener2
  implements DialogInterface.OnClickListener
{
  final ShareEmailClickListener parent;

  DialogCancelListener2(ShareEmailClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
    paramDialogInterface.cancel();
  }
}
