/*
 * Runnable that, each time it runs, starts a new ConnectionCheckTask for the given activity with
 * no arguments.
 */
package unnamed;

import com.dravitro.smartphone.gui.AdvancedActivity;

public class AdvancedStartTask implements Runnable {
	
	final AdvancedActivity activity;

	public AdvancedStartTask(AdvancedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new ConnectionCheckTask(activity).execute(new Void[0]);
	}
}
