package unnamed;

import android.content.DialogInterface;

class ShareEmailCancelListener
  implements DialogInterface.OnClickListener
{
  final ShareEmailClickListener parent;

  ShareEmailCancelListener(ShareEmailClickListener parent)
  {
    this.parent = parent;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
    dialog.cancel();
  }
}
