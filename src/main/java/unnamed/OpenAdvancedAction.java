/*
 * Handles the request to open the advanced screen from settings. The connector state is checked
 * each time run is called. If the connector is open, AdvancedActivity starts directly. Otherwise
 * an informational dialog with a single OK button is shown and nothing is launched.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.AdvancedActivity;
import com.dravitro.smartphone.gui.SettingsActivity;

/**
 * Runnable responsible for opening AdvancedActivity
 * 
 * It displays a dialog if the connector is not opened.
 * 
 * @see AdvancedActivity
 *
 */
public class OpenAdvancedAction implements Runnable
{
    final SettingsActivity activity;

    public OpenAdvancedAction(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Because the check runs on each call, connecting later and tapping again opens the
        // screen.
        if (!ConnectorIntent.isOpened())
        {
            final AlertDialog.Builder alertBox = new AlertDialog.Builder(activity);
            final AlertDialog alert = alertBox.create();
            alert.setTitle(activity.getString(StringResourceIds.key_juspreaderdisconnect));
            alert.setMessage(activity.getString(StringResourceIds.key_checkjusp));
            // OK only closes the dialog, so the user stays on the settings screen.
            alert.setButton("OK", new AdvancedDialogListener(this));
            alert.show();
        }
        else
        {
            activity.startActivity(new Intent(activity, AdvancedActivity.class));
        }
    }
}
