/*
 * Click listener that reloads bookings by calling loadBookings on the BookedFragment it was built
 * with.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final BookedFragment owner;

    RefreshClickListener(BookedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.loadBookings();
    }
}
