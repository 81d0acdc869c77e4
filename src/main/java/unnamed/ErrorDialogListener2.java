package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing; the dialog's own dismiss on button press is all that happens.
 */
class ErrorDialogListener2 implements DialogInterface.OnClickListener {
    ErrorDialogListener2(ErrorDialogRunnable4 dialogRunnable) {
        this.dialogRunnable = dialogRunnable;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    final ErrorDialogRunnable4 dialogRunnable;

}
