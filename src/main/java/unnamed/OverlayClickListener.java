/*
 * Click handler that ShowListAnimationListener installs on the overlay; a tap on the overlay calls
 * TabActivity3.hideOverlay for that listener's activity.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

class OverlayClickListener implements View.OnClickListener {

	final ShowListAnimationListener owner;
	
	OverlayClickListener(ShowListAnimationListener owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		TabActivity3.hideOverlay(owner.activity);
	}
}
