/*
 * Handles the OK button of the disconnected-connector dialog that OpenAdvancedAction shows.
 * Clicking it runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

class AdvancedDialogListener implements DialogInterface.OnClickListener
{
    final OpenAdvancedAction owner;

    AdvancedDialogListener(final OpenAdvancedAction owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
    }
}
