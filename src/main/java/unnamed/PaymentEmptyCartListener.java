package unnamed;

import android.content.DialogInterface;

/**
 * The AlertDialog closes itself on OK. Nothing else happens.
 */
class PaymentEmptyCartListener implements DialogInterface.OnClickListener {
    final PaymentClickListener owner;

    PaymentEmptyCartListener(PaymentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
