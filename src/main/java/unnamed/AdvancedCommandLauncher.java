package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.AdvanceddetailActivity;

/**
 * Opens AdvanceddetailActivity with the given "command" extra, for the commands that have no
 * launcher of their own ("incrementaldll", "upgrade").
 */
public class AdvancedCommandLauncher implements Runnable {

	final AdvancedActivity activity;
	final String command;

	public AdvancedCommandLauncher(AdvancedActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, AdvanceddetailActivity.class);
		intent.putExtra("command", command);
		activity.startActivity(intent);
	}
}
