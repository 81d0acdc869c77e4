/*
 * Recovery-dialog button handler that calls the owner's private finishAndSync through
 * OperationResultTask's static bridge.
 */
package unnamed;

import android.content.DialogInterface;

class RecoverListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
       
        OperationResultTask.callFinishAndSync(owner);
    }

    RecoverListener(OperationResultTask owner) {
        this.owner = owner;
    }

    final OperationResultTask owner;
}
