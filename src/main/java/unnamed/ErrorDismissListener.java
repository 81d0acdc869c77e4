package unnamed;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable3 errorDialog;


    ErrorDismissListener(ErrorDialogRunnable3 errorDialog) {
        this.errorDialog = errorDialog;
    }

    /**
     * Does nothing: AlertDialog buttons close the dialog themselves.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
