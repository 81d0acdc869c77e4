/*
 * Opens HomeActivity from the owning detection task's activity when the dialog button is pressed.
 * owner.activity must be set by the time of the click.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.gui.HomeActivity;

class HomeNavigationListener implements DialogInterface.OnClickListener {
  final HomeDetectionTask owner;

  HomeNavigationListener(HomeDetectionTask o) {
    this.owner = o;
  }

  public void onClick(DialogInterface dialog, int id) {
    Intent intent = new Intent(owner.activity, HomeActivity.class);
    owner.activity.startActivity(intent);
  }
}
