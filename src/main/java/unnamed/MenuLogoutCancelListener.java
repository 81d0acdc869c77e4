package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.MenuActivity;

/**
 * Dialog button handler that does nothing beyond the dialog's default close.
 */
public class MenuLogoutCancelListener implements android.content.DialogInterface.OnClickListener {

    final MenuActivity activity;

    public MenuLogoutCancelListener(MenuActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
