/*
 * Stores the chosen device name and then asks the connector to attach it. doInBackground only
 * records the first argument; the registry update and the attach request run back on the UI thread
 * in onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.DeviceActivity;

public class DeviceConnectTask extends AsyncTask {
	
	final DeviceActivity activity;
	
	String argument;
	
	DeviceConnectTask(DeviceActivity activity) {
		super();
		
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return (Object) doWork((String[]) args);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		finishTask((String) result);
	}

	@Override
	protected void onPreExecute() {
	}

	protected String doWork(String ... args) {
		
		// Only args[0] is read, so execute must be given at least one String.
		argument = args[0];
		
		// finishTask does not read this returned string.
		return "executed";
	}
	
	protected void finishTask(String result) {
		
		DeviceRegistry.getInstance().setSelectedDevice(argument);
		ConnectorIntent.getInstance().requestAttach();
	}
	
}
