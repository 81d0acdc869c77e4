/*
 * Turns a pick in the payment-type chooser into a payment start. It dismisses the chooser, stops
 * card and magnetic types with an alert while the connector is closed, and maps the chosen label
 * to a PaymentType by comparing it with localized strings. It then picks a contract: with several,
 * a second list handled by ContractChoiceListener is shown; with exactly one, that one is used;
 * with none, payment starts without a contract. The reference, total and card data captured at
 * construction are passed to startPayment unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.CartActivity;

import java.util.ArrayList;

public class PaymentTypeItemClickListener implements AdapterView.OnItemClickListener  {
    final CartActivity activity;
    final AlertDialog dialog;
    /**
     * These are the labels shown in the chooser, in list order, so onItemClick reads the clicked
     * label by its index.
     */
    final ArrayList paymentTypes;
    final String reference;
    final double total;
    final CardData payment;

    public PaymentTypeItemClickListener(CartActivity a, AlertDialog d, ArrayList types, String ref,
                                        double tot, CardData pay) {
        activity = a;
        dialog = d;
        paymentTypes = types;
        reference = ref;
        total = tot;
        payment = pay;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        dialog.dismiss();
        PaymentType type = null;
        // Card and magnetic payments need the connector to be open
        if ((((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_card)) ||
                ((String) paymentTypes.get(i)).equals(
                        activity.getString(StringResourceIds.paymenttype_magnetic))) &&
                !ConnectorIntent.isOpened()) {
            // If we are here, the connector is not open. Tell the user.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(
                    activity.getString(StringResourceIds.key_juspreaderdisconnect));
            dialog.setMessage(activity.getString(StringResourceIds.key_checkjusp));
            dialog.setButton("OK",
                    new PaymentDisconnectListener(this));
            dialog.show();
            return;
        }
        // A label that matches none of the six strings below leaves type null, and that null is
        // passed on to startPayment.
        if (((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_cash))) {
            type = PaymentType.CASH;
        } else if (((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_cheque))) {
            type = PaymentType.CHEQUE;
        } else if (((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_voucher))) {
            type = PaymentType.VOUCHER;
        } else if (((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_other))) {
            type = PaymentType.OTHER;
        } else if (((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_card))) {
            type = PaymentType.CHIP_PIN;
        } else if (((String) paymentTypes.get(i)).equals(
                activity.getString(StringResourceIds.paymenttype_manual))) {
            type = PaymentType.MANUAL;
        }
        // Both checks must hold. If the manager reports contracts but holds an empty list, the
        // flow falls to the no-contract branch.
        if (CartManager.getInstance().hasContracts() && CartManager.getInstance().getContracts().size() > 0) {
            // Show a dialog with contract options to the user
            if (CartManager.getInstance().getContracts().size() > 1) {
                // Example: with three contracts, the list shows each one through its toString in
                // select_dialog_item rows. No payment starts until ContractChoiceListener receives
                // a pick.
                ListView contractDialogList = new ListView(activity);
                contractDialogList.setAdapter(
                        new ArrayAdapter(
                                activity,
                                android.R.layout.select_dialog_item,
                                CartManager.getInstance().getContracts()));
                contractDialogList.setOnItemClickListener(new ContractChoiceListener(this, type));
                // The chooser is stored in activity.paymentDialog so ContractChoiceListener can
                // dismiss it. It is not shown if the activity is finishing.
                if (!activity.isFinishing()) {
                    activity.paymentDialog = new AlertDialog.Builder(activity).create();
                    activity.paymentDialog.setTitle(
                            activity.getString(StringResourceIds.key_contractdialog));
                    activity.paymentDialog.setView(contractDialogList);
                    activity.paymentDialog.show();
                }
            } else {
                // There is only one contract number in the list, so proceed
                activity.startPayment(reference, total,
                        type,
                        payment, true,
                        CartManager.getInstance().getContracts().get(0));
            }
        } else {
            // With no contracts, the contract flag is false and the contract argument is null.
            activity.startPayment(reference, total,
                    type,
                    payment, false,
                    null);
        }
    }
}
