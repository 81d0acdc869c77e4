/*
 * Checked-change handler that mirrors the toggle into TabActivity3's favourite flag on every
 * change: 1 when checked, 0 when unchecked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dravitro.tablet.gui.TabActivity3;

public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final TabActivity3 activity;
	
	public ToggleCheckedListener(TabActivity3 activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		
		if (isChecked) {
			TabActivity3.setFavouriteFlag(1);
		} else {
			TabActivity3.setFavouriteFlag(0);
		}
	}
}
