/*
 * Renders each booked payment record as a list row showing its timestamp and a euro amount.
 * Recycled rows are reused through a BookedViewHolder kept in the view tag. Every bind attaches
 * new listeners that capture the row position: the details area goes to
 * BookedDetailsClickListener, and the cancel button goes to DeleteBookedClickListener, which asks
 * for confirmation first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.smartphone.gui.BookedActivity;

import java.util.List;

public class BookedPaymentAdapter extends ArrayAdapter {

    /**
     * This is the same list that was passed to the superclass. Listeners read records from it by
     * the position bound in getView, so it must match what the adapter shows.
     */
    List items = null;
    final BookedActivity activity;

    public BookedPaymentAdapter(BookedActivity activity, Context context, List objects) {
        super(context, LayoutIds.listview_booked_smartphone, objects);
        this.activity = activity;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        BookedViewHolder holder;

        if (view == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            view = vi.inflate(LayoutIds.listview_booked_smartphone, parent, false);

            holder = new BookedViewHolder();

            holder.titleView = (TextView) view.findViewById(WidgetIds.tvTitle);
            holder.amountView = (TextView) view.findViewById(WidgetIds.tvAmount);
            holder.cancelButton = (ImageButton) view.findViewById(WidgetIds.ivCancel);
            holder.detailsView = (LinearLayout) view.findViewById(WidgetIds.llDetails);

            view.setTag(holder);
        } else {
            holder = (BookedViewHolder) view.getTag();
        }

        holder.titleView.setText(((PaymentRecord) items.get(position)).getTimestamp());
        // The amount is formatted with two decimals in the default locale, so an amount of 12.5
        // shows as "€ 12.50".
        holder.amountView.setText(String.valueOf("€ " + String.format("%.2f", ((PaymentRecord) items.get(position)).getAmount())));

        // Handle clicks
        holder.detailsView.setOnClickListener(new BookedDetailsClickListener(this, position));

        // Handle delete click
        holder.cancelButton.setOnClickListener(new DeleteBookedClickListener(this, position));

        return view;
    }

}
