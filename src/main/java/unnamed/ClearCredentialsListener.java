/*
 * Negative-button handler of the reset-password confirmation. On click it overwrites the email and
 * password stored in the private "MyPrefs" preferences with empty strings.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

class ClearCredentialsListener implements DialogInterface.OnClickListener {
    final ResetPasswordClickListener owner;

    ClearCredentialsListener(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply() writes to disk asynchronously, so the cleared values may not be on disk when
        // onClick returns.
        owner.activity.getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE)
                .edit()
                .putString("email", "")
                .putString("password", "")
                .apply();
    }
}
