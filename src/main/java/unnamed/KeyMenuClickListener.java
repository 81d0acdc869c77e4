/*
 * Click handler for a KeyActivity view that opens MenuActivity through an explicit intent, leaving
 * the key screen on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;
import com.dravitro.smartphone.gui.MenuActivity;

public class KeyMenuClickListener implements View.OnClickListener {
    final KeyActivity activity;

    public KeyMenuClickListener(KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, MenuActivity.class);
        activity.startActivity(i);
    }
}
