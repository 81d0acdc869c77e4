package unnamed;

import android.content.DialogInterface;

/**
 * OK of the zero-amount alert; the dialog closes on its own.
 */
class ZeroAmountAlertOkListener implements DialogInterface.OnClickListener {
    final ZeroAmountRunnable owner;

    ZeroAmountAlertOkListener(ZeroAmountRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
