/*
 * Click handler that makes the BookedActivity reload its bookings through the static
 * refreshBookings helper.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.BookedActivity;

public class BookedBackClickListener implements
		android.view.View.OnClickListener {

	final BookedActivity activity;

	public BookedBackClickListener(BookedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		BookedActivity.refreshBookings(activity);
	}

}
