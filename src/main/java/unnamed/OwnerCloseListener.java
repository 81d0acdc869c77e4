package unnamed;

import android.content.DialogInterface;

/**
 * Stores the owning ResultDialogTask and ignores the click, so nothing follows it.
 */
class OwnerCloseListener implements DialogInterface.OnClickListener {
  final ResultDialogTask owner;

  OwnerCloseListener(ResultDialogTask bind) {
    this.owner = bind;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
