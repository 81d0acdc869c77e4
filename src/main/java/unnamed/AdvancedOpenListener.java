/*
 * Handles a dialog button by opening the AdvancedActivity screen, using the activity held by the
 * owning ErrorHandlingTask both to build the Intent and to start it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dravitro.smartphone.gui.AdvancedActivity;

class AdvancedOpenListener implements DialogInterface.OnClickListener {
    final ErrorHandlingTask owner;

    AdvancedOpenListener(ErrorHandlingTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, AdvancedActivity.class);
        owner.activity.startActivity(intent);
    }
}
