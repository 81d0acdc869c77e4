/*
 * Prints the given bytes through KeyActivity on the current session device, then dismisses the
 * ticket dialog. The owner's context must be a KeyActivity, or the cast throws ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class KeyPrintListener implements View.OnClickListener {
    final DetectionResultTask owner;
    final byte[] data;
    final AlertDialog dialog;

    KeyPrintListener(DetectionResultTask owner, byte[] data, AlertDialog dialog) {
        this.owner = owner;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ((KeyActivity) owner.context).printData(data, SessionManager.getInstance().getDevice());
        dialog.dismiss();
    }
}
