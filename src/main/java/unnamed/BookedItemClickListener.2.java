package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.BookedActivity;

/**
 * Opens the payment dialog for the record at the position captured when the row was bound.
 */
class BookedItemClickListener implements View.OnClickListener {
    final BookedPaymentAdapter adapter;
    final int position;
    BookedItemClickListener(BookedPaymentAdapter a, int p) { adapter = a; position = p; }

    public void onClick(View v) {
        BookedActivity.showPaymentDialog(adapter.activity, (PaymentRecord)
                adapter.items.get(position));
    }
}
