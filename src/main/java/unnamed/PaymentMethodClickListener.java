package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.tablet.gui.HomeActivity;

import java.util.ArrayList;

/**
 * Handles a tap in HomeActivity's payment method dialog. Methods are matched by their localized
 * labels. Card needs the open reader; cash asks for the received amount first; the others pay at
 * once.
 */
public class PaymentMethodClickListener implements AdapterView.OnItemClickListener
{
	static final int[] LABELS = { ResourceIds.paymenttype_card, ResourceIds.paymenttype_manual, ResourceIds.paymenttype_cash,
			ResourceIds.paymenttype_cheque, ResourceIds.paymenttype_voicher, ResourceIds.paymenttype_other };
	static final PaymentType[] TYPES = { PaymentType.CHIP_PIN, PaymentType.MANUAL, PaymentType.CASH, PaymentType.CHEQUE,
			PaymentType.VOUCHER, PaymentType.OTHER };

	final HomeActivity activity;
	final ArrayList methods;
	final Double amount;
	final CardData cart;
	final String reference;

	public PaymentMethodClickListener(HomeActivity activity, ArrayList methods, Double amount, CardData cart, String reference)
	{
		this.activity = activity;
		this.methods = methods;
		this.amount = amount;
		this.cart = cart;
		this.reference = reference;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		HomeActivity.paymentMethodDialog.dismiss();
		PaymentType type = null;
		for (int i = 0; i < LABELS.length; i++)
		{
			if (methods.get(position).equals(activity.getString(LABELS[i])))
				type = TYPES[i];
		}
		if (type == PaymentType.CHIP_PIN && !ConnectorIntent.isOpened())
		{
			AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.setTitle(activity.getString(ResourceIds.key_juspreaderdisconnect));
			alertDialog.setMessage(activity.getString(ResourceIds.key_checkjusp));
			alertDialog.setButton(activity.getString(ResourceIds.ok), new HomeAlertOkListener());
			alertDialog.show();
			return;
		}
		// An AsyncTask runs only once, so each tap builds a new one.
		HomeActivity.paymentTask = new CardPaymentUiTask(activity);
		HomeActivity.paymentTask.amount = amount;
		HomeActivity.paymentTask.reference = reference;
		HomeActivity.paymentTask.card = cart;
		HomeActivity.paymentTask.method = type;
		if (type == PaymentType.CASH)
			HomeActivity.showChangeDialog(amount, HomeActivity.paymentTask);
		else
			HomeActivity.paymentTask.execute();
	}
}
