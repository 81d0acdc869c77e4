/*
 * Listener for the OK button of ConnectionCheckTask's error dialog. It keeps the task but its
 * onClick adds no behaviour.
 */
package unnamed;

import android.content.DialogInterface;

class ConnectionErrorDialogListener implements DialogInterface.OnClickListener
{
    final ConnectionCheckTask task;

    ConnectionErrorDialogListener(final ConnectionCheckTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
