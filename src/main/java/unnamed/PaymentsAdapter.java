/*
 * Lists payments from the list given at construction. Each row is built with a cached view holder,
 * and its title, date, icon and amount come from the Payment at that position. The list is held by
 * reference, so items added to it later show up in getCount.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class PaymentsAdapter extends BaseAdapter {

	final TodayOperationsFragment fragment;

	List payments = null;
	
	public PaymentsAdapter(TodayOperationsFragment fragment, List objects) {
        this.fragment = fragment;
		this.payments = objects;
	}

	@Override
	public int getCount() {
		return payments.size() <= 0 ? 0 : payments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the payment.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View returnedView, ViewGroup parent) {
		TodayPaymentViewHolder holder = null;
		
		if (returnedView == null) {
			returnedView = LayoutInflater.from(fragment.getActivity()).inflate(Layout.listview_payments, parent, false);

			holder = new TodayPaymentViewHolder();
			
			holder.titleView = ((TextView) returnedView .findViewById(ViewIds.tvSettings_title));
			holder.valueView = ((TextView) returnedView .findViewById(ViewIds.tvSettings_value));
			holder.amountView = ((TextView) returnedView.findViewById(ViewIds.tvSettings_amount));
			holder.iconView = ((ImageView) returnedView .findViewById(ViewIds.ivSettings_image));
			
			returnedView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the view lookups are skipped.
			holder = (TodayPaymentViewHolder) returnedView.getTag();
		}
		
		holder.titleView.setText(((Payment) payments.get(position)).description);
		
		// timestamp is a string of epoch seconds, multiplied by 1000 to get milliseconds; a
		// non-numeric value throws NumberFormatException.
		holder.valueView.setText(TimeUtil.formatTimestamp(Long.parseLong(((Payment) payments.get(position)).timestamp)*1000));
		
		// batchNumber is used directly as a drawable resource id.
		holder.iconView.setImageResource(((Payment) payments.get(position)).batchNumber);
		holder.amountView.setText(fragment.getResources().getString(ResourceIds.currency_euros)
                + " " + ((Payment) payments.get(position)).getAmountFormatted());

		return returnedView;
	}
}
