/*
 * Turns a tapped payment-type label into a PaymentType and starts the payment, choosing a contract
 * on the way when contracts are in use. Labels are matched against string resources. Card and
 * magnetic labels need an open connector; without one, a reader-disconnected alert is shown
 * instead. With more than one contract, a second dialog lets the user pick and
 * ContractItemClickListener finishes the payment; a single contract is used directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.KeyActivity;

import java.util.ArrayList;

public class PaymentTypeClickListener implements AdapterView.OnItemClickListener {
	
	final KeyActivity activity;
	/**
	 * Holds the payment-type labels shown in the list, read by the tapped position.
	 */
	final ArrayList contracts;
	final boolean useContracts;
	final String description;
	final double amount;
	final CardData payment;
	
	public PaymentTypeClickListener(KeyActivity activity, ArrayList contracts, boolean useContracts, String description, double amount, CardData payment) {
		
		this.activity = activity;
		this.contracts = contracts;
		this.useContracts = useContracts;
		this.description = description;
		this.amount = amount;
		this.payment = payment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		// The type dialog is closed first so the contract dialog or error alert does not stack on
		// top of it.
		if (activity.paymentTypeDialog != null) {
			activity.paymentTypeDialog.dismiss();
		}
		
		// Passes when the label is neither card nor magnetic, or when the connector is open. For
		// example, cash always passes, while card passes only if ConnectorIntent.isOpened() is
		// true.
		if ((!((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_card)) && !((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_magnetic))) || ConnectorIntent.isOpened()) {
			
			// A label that matches none of the branches below, such as the magnetic label, leaves
			// type null, and null is passed on to processPayment.
			PaymentType type = null;
			
			if (((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_cash))) {
				type = PaymentType.CASH;
			} else if (((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_cheque))) {
				type = PaymentType.CHEQUE;
			} else if (((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_voucher))) {
				type = PaymentType.VOUCHER;
			} else if (((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_other))) {
				type = PaymentType.OTHER;
			} else if (((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_card))) {
				type = PaymentType.CHIP_PIN;
			} else if (((String) contracts.get(position)).equals(activity.getString(StringResourceIds.paymenttype_manual))) {
				type = PaymentType.MANUAL;
			}
			
			// Contracts are only offered when useContracts is set and the cart holds at least one.
			// Otherwise the payment goes ahead with the contract flag false and no contract.
			if (useContracts && (CartManager.getInstance().getContracts().size() > 0)) {
				
				if (CartManager.getInstance().getContracts().size() > 1) {
					ListView contractView = new ListView(activity);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, CartManager.getInstance().getContracts());
					contractView.setAdapter(adapter);

					// The chosen type is handed to the item listener, whose tapped position later
					// indexes the same contract list that fills this adapter.
					PaymentType finalType = type;
			        contractView.setOnItemClickListener(new ContractItemClickListener(this, finalType));
					
			        // The dialog is stored on the activity so ContractItemClickListener can
			        // dismiss it after a pick. If the activity is finishing, no dialog appears and
			        // no payment starts.
			        if (!activity.isFinishing()) {
			        	activity.alertDialog = new AlertDialog.Builder(activity).create();
			        	activity.alertDialog.setTitle(activity.getString(StringResourceIds.key_contractdialog));
			        	activity.alertDialog.setView(contractView);
			        	activity.alertDialog.show();
			        }
				}
				else {
					// With exactly one contract there is nothing to choose, so index 0 is used
					// with the contract flag true.
					activity.processPayment(description, amount, type, payment, true, (CartManager.getInstance().getContracts().get(0)));
				}
			}
			else {
				activity.processPayment(description, amount, type, payment, false, null);
			}
		}
		else if (!activity.isFinishing()) {
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(StringResourceIds.key_juspreaderdisconnect));
			alertDialog.setMessage(activity.getString(StringResourceIds.key_checkjusp));
			alertDialog.setButton("OK", new PaymentTypeDisconnectListener(this));
			alertDialog.show();
		}
	}
}
