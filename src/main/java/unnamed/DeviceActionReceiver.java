/*
 * Broadcast receiver tied to a DeviceActivity. It reacts to the OPEN action by starting a
 * DeviceStatusTask for that activity, and it ignores the CLOSE, SYNCHRONIZE and any other actions.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceActionReceiver extends BroadcastReceiver {
    final DeviceActivity activity;

    public DeviceActionReceiver(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a null String throws NullPointerException, so the intent action must be
        // non-null, and for OPEN so must activity.connectionType. Every connectionType branch,
        // including the default, starts the same task.
        switch (intent.getAction()) {
            case "com.dravitro.OPEN":
                switch (activity.connectionType) {
                    case "AUDIO":
                        new DeviceStatusTask(activity).execute();
                        break;
                    case "USB":
                        new DeviceStatusTask(activity).execute();
                        break;
                    default:
                        new DeviceStatusTask(activity).execute();
                        break;
                }

                break;
            case "com.dravitro.CLOSE":
                break;
            case "com.dravitro.SYNCHRONIZE":
                break;
        }
    }
}
