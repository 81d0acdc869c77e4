/*
 * Looks up the tapped row's PaymentRecord in the activity adapter's item list and opens the
 * payment dialog for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.BookedActivity;

public class BookedItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final BookedActivity activity;

	public BookedItemClickListener(BookedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes adapter.items directly, so that list must be in the same order as the
		// rows shown.
		final PaymentRecord entry = (PaymentRecord) activity.adapter.items.get(position);
		BookedActivity.showPaymentDialog(activity, entry);
	}

}
