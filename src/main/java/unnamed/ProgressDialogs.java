/*
 * Keeps at most one OverlayDialog for the app in a static field: show creates, replaces or
 * relabels it, and dismiss closes it and clears the field.
 */
package unnamed;

import android.content.Context;

public class ProgressDialogs {

    private static OverlayDialog dialog;

    // Shows the overlay, reusing the current one when the context is unchanged
    public static void show(Context c, String msg) {
        // Nothing happens when there is neither a dialog nor a context.
        if (dialog != null || c != null) {
            if (ProgressDialogs.dialog == null && c != null) {
                ProgressDialogs.dialog = new OverlayDialog(c, msg);
            } else if (ProgressDialogs.dialog != null && c == null) {
                ProgressDialogs.dismiss();
            } else if (ProgressDialogs.dialog == null || !c.equals(OverlayDialog.appContext)) {
                ProgressDialogs.dismiss();
                ProgressDialogs.dialog = new OverlayDialog(c, msg);
            } else {
                ProgressDialogs.dialog.setMessage(msg);
            }
        }
    }

    public static void dismiss() {
        if (ProgressDialogs.dialog != null) {
            try {
                // The field is cleared even if closing throws, so the next show creates a new
                // overlay.
                ProgressDialogs.dialog.hide();
                ProgressDialogs.dialog.dismiss();
                ProgressDialogs.dialog = null;
            } catch (Exception e) {
                ProgressDialogs.dialog = null;
            }
        }
    }
}
