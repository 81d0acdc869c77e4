package unnamed;

import android.content.DialogInterface;

/**
 * Ends IntegrationActivity, keeping the result that was set before the ticket dialog opened.
 */
class IntegrationTicketOkListener implements DialogInterface.OnClickListener {
    final IntegrationResultTask owner;

    IntegrationTicketOkListener(IntegrationResultTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
