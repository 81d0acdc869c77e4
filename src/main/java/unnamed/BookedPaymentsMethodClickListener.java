package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.sdk.ConnectorIntent;

import java.util.ArrayList;

/**
 * Handles a tap in the payment-method dialog. Methods are matched by their localized labels. The
 * payment paid is always the row at fragment.selectedIndex at tap time.
 */
class BookedPaymentsMethodClickListener implements AdapterView.OnItemClickListener {
    final BookedPaymentsFragment fragment;
    final ArrayList paymentMethods;
    final Double amount;


    BookedPaymentsMethodClickListener(BookedPaymentsFragment fragment, ArrayList paymentMethods, Double total) {
        this.fragment = fragment;
        this.paymentMethods = paymentMethods;
        this.amount = total;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,

                            int position, long id) {

        fragment.paymentDialog.dismiss();

        // A card or magnetic tap stops here with an alert when ConnectorIntent.isOpened() returns false.
        // No task is created in that case.
        if ((paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_card)) ||
                (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_magnetic)))) && !ConnectorIntent.isOpened()) {
            AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity()).create();
            alertDialog.setTitle(fragment.getString(ResourceIds.key_juspreaderdisconnect));
            alertDialog.setMessage(fragment.getString(ResourceIds.key_checkjusp));
            alertDialog.setButton(fragment.getResources().getString(ResourceIds.ok), new PaymentMethodErrorDismissListener(this));
            alertDialog.show();
            return;
        }

        // Only cash asks for the received amount first. The task built here runs only from
        // Continue or Skip in that dialog; dismissing a dialog that is already closed does
        // nothing.
        if (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_cash))) {
            fragment.paymentDialog.dismiss();
            fragment.paymentTask = new TabletBookedPaymentTask((PaymentRecord) fragment.bookedPayments.get(fragment.selectedIndex), PaymentType.CASH,fragment.getActivity());
            fragment.showAmountDialog(amount, fragment.paymentTask);
        }
        else if (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_cheque))) {
            // Cheque, voucher, other, card and manual execute at once. Each tap builds a new task
            // because an AsyncTask runs only once.
            fragment.paymentTask = new TabletBookedPaymentTask((PaymentRecord) fragment.bookedPayments.get(fragment.selectedIndex), PaymentType.CHEQUE,fragment.getActivity());
            fragment.paymentTask.execute();
        }
        else if (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_voicher))) {
            fragment.paymentTask = new TabletBookedPaymentTask((PaymentRecord) fragment.bookedPayments.get(fragment.selectedIndex), PaymentType.VOUCHER,fragment.getActivity());
            fragment.paymentTask.execute();
        }
        else if (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_other))) {
            fragment.paymentTask = new TabletBookedPaymentTask((PaymentRecord) fragment.bookedPayments.get(fragment.selectedIndex), PaymentType.OTHER,fragment.getActivity());
            fragment.paymentTask.execute();
        }
        else if (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_card))) {
            fragment.paymentDialog.dismiss();
            fragment.paymentTask = new TabletBookedPaymentTask((PaymentRecord) fragment.bookedPayments.get(fragment.selectedIndex), PaymentType.CHIP_PIN, fragment.getActivity());
            fragment.paymentTask.execute();
        }
        else if (paymentMethods.get(position).equals(fragment.getString(ResourceIds.paymenttype_manual))) {
            fragment.paymentTask = new TabletBookedPaymentTask((PaymentRecord) fragment.bookedPayments.get(fragment.selectedIndex), PaymentType.MANUAL,fragment.getActivity());
            fragment.paymentTask.execute();
        }

    }
}
