/*
 * Runnable that opens AdvanceddetailActivity on top of the given activity, passing the string
 * extra "command" with the value "ticket" in the launching Intent.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

public class AdvancedTicketLauncher implements Runnable {
	
	final AdvancedActivity activity;

	public AdvancedTicketLauncher(AdvancedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, AdvanceddetailActivity.class);
		intent.putExtra("command", "ticket");
		activity.startActivity(intent);
	}
}
