package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.BookedActivity;

/**
 * Opens the payment dialog for the record at the position captured when the row was bound.
 */
class BookedDetailsClickListener implements View.OnClickListener {
    final BookedPaymentAdapter adapter;
    final int position;
    BookedDetailsClickListener(BookedPaymentAdapter a, int p) { adapter = a; position = p; }

    public void onClick(View v) {
        BookedActivity.showPaymentDialog(adapter.activity, (PaymentRecord)
                adapter.items.get(position));
    }
}
