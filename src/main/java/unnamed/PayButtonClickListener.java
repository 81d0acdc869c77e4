/*
 * Handles the pay action and checks three things in order: the connector is open, payment mode is
 * "1", and the amount is not zero. Each failed check shows an alert and returns, so only the first
 * problem found is reported. When all three pass, it starts payment on KeyActivity with the stored
 * note and the current amount.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.KeyActivity;

class PayButtonClickListener implements View.OnClickListener {

    final AmountKeypadFragment fragment;

    PayButtonClickListener(AmountKeypadFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        if (!ConnectorIntent.isOpened()) {
            AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
            alertDialog.setTitle(this.fragment.getString(StringResourceIds.key_juspreaderdisconnect));
            alertDialog.setMessage(this.fragment.getString(StringResourceIds.key_checkjusp));
            // -1 is DialogInterface.BUTTON_POSITIVE.
            alertDialog.setButton(-1, "OK", new DisconnectedDialogListener(this));
            alertDialog.show();
            return;
        }
        if (!AppConfig.getInstance().getPaymentMode().equals("1")) {
            // No alert is shown while the activity is finishing; the tap is simply ignored.
            if (fragment.getActivity().isFinishing())
                return;
            AlertDialog alertDialog1 = (new android.app.AlertDialog.Builder(this.fragment.getActivity())).create();
            alertDialog1.setTitle(this.fragment.getString(StringResourceIds.key_errortitle));
            alertDialog1.setMessage(this.fragment.getString(StringResourceIds.error_payment_unauthorised));
            alertDialog1.setButton("OK", new UnauthorisedDialogListener(this));
            alertDialog1.show();
            return;
        }

        // getAmount returns 0 for an empty string as well as for "0", so both are rejected here.
        if (AmountKeypadFragment.getAmount() == 0) {
            AlertDialog alertDialog2 = new AlertDialog.Builder(this.fragment.getActivity()).create();
            alertDialog2.setTitle(this.fragment.getString(StringResourceIds.error_title));
            alertDialog2.setMessage(this.fragment.getString(StringResourceIds.error_zeroamount));
            alertDialog2.setButton(-1, "OK", new ZeroAmountDialogListener(this));
            alertDialog2.show();
            return;
        }

        ((KeyActivity)fragment.getActivity()).startPayment(KeyActivity.getMessage(), AmountKeypadFragment.getAmount(), null);
    }
}
