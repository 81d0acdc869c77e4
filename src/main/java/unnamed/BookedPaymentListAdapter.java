package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for booked payments. Each row shows the timestamp and amount, and wires a details tap
 * and a delete tap back to the host fragment.
 */
public class BookedPaymentListAdapter extends ArrayAdapter
{
  private Context context;
  private int layoutRes;
  List items;
  final BookedPaymentsFragment host;

  public BookedPaymentListAdapter(BookedPaymentsFragment host, Context context, int layoutRes, List items)
  {
    super(context, layoutRes, items);
    this.host = host;
    this.layoutRes = layoutRes;
    this.context = context;
    this.items = items;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    BookedPaymentViewHolder holder = null;

    // Items must be PaymentRecord, or the cast throws. Double.toString gives 12.5 as "12.5", not
    // "12.50", followed by a space and the currency string.
    String paymentAmount = Double.toString(((PaymentRecord)this.items.get(position)).getAmount().doubleValue()) + " " + this.host.getString(ResourceIds.currency_euros);

    if (convertView == null)
    {
      // The context must be an Activity, because the cast is needed to reach its inflater.
      convertView = ((android.app.Activity)this.context).getLayoutInflater().inflate(this.layoutRes, parent, false);
      holder = new BookedPaymentViewHolder();
      holder.titleView = ((TextView)convertView.findViewById(ViewIds.tvTitle));
      holder.amountView = ((TextView)convertView.findViewById(ViewIds.tvAmount));
      holder.cancelButton = ((ImageButton)convertView.findViewById(ViewIds.ivCancel));
      holder.detailsLayout = ((LinearLayout)convertView.findViewById(ViewIds.llDetails));
      // The holder is kept as the view tag so recycled rows skip the findViewById lookups.
      convertView.setTag(holder);
    }
    else {
      holder = (BookedPaymentViewHolder)convertView.getTag();
    }

    holder.titleView.setText(((PaymentRecord)this.items.get(position)).getTimestamp());
    holder.amountView.setText(paymentAmount);
    // Listeners are rebuilt on every bind because a recycled view still carries the previous row's
    // position.
    holder.detailsLayout.setOnClickListener(new RowClickListener(this, position));
    holder.cancelButton.setOnClickListener(new DeleteClickListener(this, position));

    return convertView;
  }
}
