package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.IntegrationActivity;

import java.util.List;

/**
 * Marks the tapped row as the only selected one and maps its label to a PaymentType. The cancel
 * row is also highlighted, then finishes the activity.
 */
class PaymentOptionClickListener implements AdapterView.OnItemClickListener
{
	PaymentFragment parent;
	List options = null;
	
	PaymentOptionClickListener(final PaymentFragment parent, final List options)
	{
		this.parent = parent;
		this.options = options;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int selIndex, long arg3)
	{
		// Clears every flag first so exactly one row ends up selected.
		for (PaymentOption o : (List<PaymentOption>) ((PaymentOptionAdapter) parent.paymentListView.getAdapter()).items)
			o.selected = false;
		((PaymentOption) ((PaymentOptionAdapter) parent.paymentListView.getAdapter()).items.get(selIndex)).selected = true;
		((PaymentOptionAdapter) parent.paymentListView.getAdapter()).notifyDataSetChanged();
		// Matches by display text against the same string resources used to build the rows. The
		// order of these checks, not the list order, decides which type a label maps to. A label
		// matching none changes nothing.
		if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.paymenttype_cash)))
		{
			parent.paymentType = PaymentType.CASH;
		}
		else if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.paymenttype_cheque)))
		{
			parent.paymentType = PaymentType.CHEQUE;
		}
		else if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.paymenttype_voucher)))
		{
			parent.paymentType = PaymentType.VOUCHER;
		}
		else if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.paymenttype_other)))
		{
			parent.paymentType = PaymentType.OTHER;
		}
		else if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.paymenttype_card)))
		{
			parent.paymentType = PaymentType.CHIP_PIN;
		}
		else if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.paymenttype_manual)))
		{
			parent.paymentType = PaymentType.MANUAL;
		}
		else if (((PaymentOption) options.get(selIndex)).label.equals(parent.getString(StringResourceIds.cancel_pay_text)))
		{
			((IntegrationActivity) parent.getActivity()).finish();
		}
	}
}
