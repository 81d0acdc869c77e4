/*
 * Dialog button listener for the cart screen whose click does nothing, so pressing the button just
 * lets the alert close as its buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

import com.dravitro.smartphone.gui.CartActivity;

public class CartDialogNoOpListener implements DialogInterface.OnClickListener {
    final CartActivity activity;

    public CartDialogNoOpListener(CartActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {}
}
