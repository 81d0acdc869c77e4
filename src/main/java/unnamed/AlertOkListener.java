/*
 * Click handler for the OK button of the alert that ConnectionAlertRunnable builds; its onClick
 * body is empty and keeps the owner only.
 */
package unnamed;

import android.content.DialogInterface;

class AlertOkListener implements android.content.DialogInterface.OnClickListener {

    final ConnectionAlertRunnable owner;

    AlertOkListener(ConnectionAlertRunnable connectionalertrunnable) {
        owner = connectionalertrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
