/*
 * Click handler for the integration screen; a tap on its view runs no code and changes nothing.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.IntegrationActivity;

public class IntegrationClickListener implements View.OnClickListener {
	
	final IntegrationActivity activity;
	
	public IntegrationClickListener(IntegrationActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
