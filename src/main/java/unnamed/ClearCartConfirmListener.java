/*
 * Carries out a confirmed clear: it empties the cart layout, sets the stored "amount" preference
 * to 0.0 and finishes the cart screen with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ClearCartConfirmListener implements DialogInterface.OnClickListener {
    final ClearCartClickListener parent;
    ClearCartConfirmListener(ClearCartClickListener p) { parent = p; }

    public void onClick(DialogInterface dialog, int id) {
        CartManager.getInstance().getLayout().clear();
        // Clear the stored total
        parent.activity.putDouble(parent.activity.preferencesEditor, "amount", 0.0);
        parent.activity.preferencesEditor.apply();
        // Return to previous view
        parent.activity.setResult(Activity.RESULT_OK, new Intent());
        parent.activity.finish();
    }
}
