/*
 * Renders PaymentItem rows into the listview_payments_smartphone layout for the payment list.
 * getView inflates a row only when no recycled view is given, caching its four child views in a
 * PaymentViewHolder stored as the view's tag. Otherwise it reuses the holder from the tag. Each
 * call then fills title, date, icon background and amount from the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.smartphone.gui.ListpaymentsActivity;

import java.util.List;

public class PaymentListAdapter extends ArrayAdapter {

	final ListpaymentsActivity activity;
	/**
	 * Every element must be a PaymentItem, because getView casts each one.
	 */
	List items = null;

    public PaymentListAdapter(ListpaymentsActivity activity, Context context, List items) {
        super(context, LayoutIds.listview_payments_smartphone, items);
        this.activity = activity;
        this.items = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PaymentViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.listview_payments_smartphone, parent, false);

            holder = new PaymentViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(ViewIds.tvSettings_title);
            holder.value = (TextView) convertView
                    .findViewById(ViewIds.tvSettings_value);
            holder.amount = (TextView) convertView
                    .findViewById(ViewIds.tvSettings_amount);
            holder.icon = (ImageView) convertView
                    .findViewById(WidgetIds.ivName);
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
        }

        // Every field is set on each call, including recycled rows, so a null date clears text
        // left over from an earlier row.
        holder.title.setText(((PaymentItem)items
                .get(position)).getTitle());
        holder.value.setText(((PaymentItem)items
                .get(position)).getDate());
        holder.icon.setBackgroundResource(((PaymentItem)items
                .get(position)).getIconRes());
        holder.amount.setText(((PaymentItem)items
        		.get(position)).getAmount());

        return convertView;

    }
}
