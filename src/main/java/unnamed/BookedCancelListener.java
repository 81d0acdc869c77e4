/*
 * Dialog click listener built with a BookedActivity; its onClick body is empty, so the button runs
 * no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.BookedActivity;

public class BookedCancelListener implements
		android.content.DialogInterface.OnClickListener {

	final BookedActivity activity;

	public BookedCancelListener(BookedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
