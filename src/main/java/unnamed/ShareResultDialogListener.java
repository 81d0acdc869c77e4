/*
 * OK handler for ShareTask's result dialog. It keeps the task and does nothing further.
 */
package unnamed;

import android.content.DialogInterface;

class ShareResultDialogListener implements DialogInterface.OnClickListener
{
    final ShareTask task;

    ShareResultDialogListener(final ShareTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
