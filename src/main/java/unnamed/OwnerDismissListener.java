package unnamed;

import android.content.DialogInterface;

/**
 * Keeps its owning ResultDialogTask; the click triggers no further action.
 */
class OwnerDismissListener implements DialogInterface.OnClickListener {
  final ResultDialogTask owner;

  OwnerDismissListener(ResultDialogTask bind) {
    this.owner = bind;
  }

  public void onClick(DialogInterface dialog, int which) {
  }
}
