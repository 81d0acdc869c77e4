package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Each row shows the timestamp and amount of the record at the same index in items.
 */
class BookedFragmentPaymentAdapter extends ArrayAdapter {

    final BookedFragment fragment;
    List items;

    public BookedFragmentPaymentAdapter(BookedFragment fragment, Context context, List results) {
        super(context, LayoutIds.listview_booked_smartphone, results);
        items = null;
        this.fragment = fragment;
        // items holds the same reference that was passed to super.
        items = results;
    }

    @Override
    public View getView(int position, View base, ViewGroup parent)
    {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // A new row is inflated on every call and base is ignored.
        View currentView = mInflater.inflate(LayoutIds.listview_booked_smartphone, null);
        TextView tvTitle = (TextView) currentView.findViewById(WidgetIds.tvTitle);
        TextView tvAmount = (TextView) currentView.findViewById(WidgetIds.tvAmount);
        tvTitle.setText(((PaymentRecord) items.get(position)).getTimestamp());
        tvAmount.setText(String.valueOf(((PaymentRecord) items.get(position)).getAmount()));
        return currentView;
    }
}
