/*
 * OK button listener for the alert shown when a card or magnetic payment is chosen while the
 * connector is closed; it does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

class PaymentDisconnectListener implements DialogInterface.OnClickListener {
    final PaymentTypeItemClickListener parent;
    PaymentDisconnectListener(PaymentTypeItemClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int which) {
    }
}
