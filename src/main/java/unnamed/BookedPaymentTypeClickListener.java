package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.ArrayList;

class BookedPaymentTypeClickListener implements AdapterView.OnItemClickListener {

    final BookedFragment fragment;
    final AlertDialog dialog;
    final ArrayList paymentTypes;
    final PaymentRecord booking;

    BookedPaymentTypeClickListener(BookedFragment fragment, AlertDialog dialog, ArrayList paymentTypes, PaymentRecord booking) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.paymentTypes = paymentTypes;
        this.booking = booking;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The choice dialog is dismissed before either path runs.
        dialog.dismiss();
        // Card and magnetic payments go ahead only while ConnectorIntent.isOpened() returns true.
        // Every other type goes ahead regardless. Otherwise a reader alert is shown.
        if (!((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_card))
                && !((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_magnetic))
                || ConnectorIntent.isOpened()) {
            // Types are matched by comparing the shown label with localized string resources, so
            // list entries must be exactly those strings. A label that matches none leaves
            // payment_type null, and that null is passed on.
            PaymentType payment_type = null;
            if (((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_cash)))
                payment_type = PaymentType.CASH;
            else if (((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_cheque)))
                payment_type = PaymentType.CHEQUE;
            else if (((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_voucher)))
                payment_type = PaymentType.VOUCHER;
            else if (((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_other)))
                payment_type = PaymentType.OTHER;
            else if (((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_card)))
                payment_type = PaymentType.CHIP_PIN;
            else if (((String) paymentTypes.get(position)).equals(fragment.getString(StringResourceIds.paymenttype_manual)))
                payment_type = PaymentType.MANUAL;
            PhoneBookedPaymentTask task = new PhoneBookedPaymentTask(booking, payment_type, fragment.getActivity());
            task.execute();
        } else {
            AlertDialog alert_host = (new AlertDialog.Builder(fragment.getActivity())).create();
            alert_host.setTitle(fragment.getString(StringResourceIds.key_juspreaderdisconnect));
            alert_host.setMessage(fragment.getString(StringResourceIds.key_checkjusp));
            // OK only closes the alert. No payment is started.
            alert_host.setButton("OK", new ReaderDisconnectListener(this));
            alert_host.show();
        }
    }
}
