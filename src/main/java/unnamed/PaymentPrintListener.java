package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class PaymentPrintListener implements View.OnClickListener {
	PaymentPrintListener(PhoneBookedPaymentTask task, byte[] data, AlertDialog dialog) {
        this.task = task;
        this.data = data;
        this.dialog = dialog;
    }

    /**
     * KeyActivity.currentActivity prints, under whichever screen booked the payment. The raw
     * ticket bytes are printed before the dialog closes.
     */
    public void onClick(View view) {
        ((KeyActivity) KeyActivity.currentActivity).printData(data, SessionManager.getInstance().getDevice());
        dialog.dismiss();
    }

    final AlertDialog dialog;
	final byte[] data;
    final PhoneBookedPaymentTask task;
}
