package unnamed;

import android.view.View;
import android.widget.AdapterView;

class BookedFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final BookedFragment owner;

    BookedFragmentItemClickListener(BookedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The click position indexes adapter.items directly, so it must match the list the adapter
        // displays.
        PaymentRecord p = (PaymentRecord)
                owner.adapter.items.get(position);
        owner.showPaymentTypes(p);
    }
}
