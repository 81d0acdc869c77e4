/*
 * Starts LoginActivity for a result with request code 1 from the owning task's activity.
 * FLAG_ACTIVITY_SINGLE_TOP reuses a LoginActivity that is already on top of the task instead of
 * creating another.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.tablet.LoginActivity;

class LoginNavigationListener implements DialogInterface.OnClickListener {
  final HomeDetectionTask owner;

  LoginNavigationListener(HomeDetectionTask o) {
    owner = o;
  }

  public void onClick(DialogInterface dialog, int id) {

    Intent intent = new Intent(owner.activity, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    owner.activity.startActivityForResult(intent, 1);
  }
}
