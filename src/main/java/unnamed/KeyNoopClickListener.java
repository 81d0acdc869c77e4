/*
 * Click handler for a KeyActivity view that ignores every click; this class never reads the stored
 * activity.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class KeyNoopClickListener implements View.OnClickListener {
    final KeyActivity activity;

    public KeyNoopClickListener(KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
}
