package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Any button of the dialog closes the owning activity.
 */
public class KeyFinishDialogListener implements DialogInterface.OnClickListener {
    final KeyActivity activity;

    public KeyFinishDialogListener(KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
