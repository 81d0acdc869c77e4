/*
 * Handles the clear-cart button by showing a confirmation dialog. The positive button goes to
 * ClearCartConfirmListener, which empties the cart and closes the screen. The negative button goes
 * to ClearCartCancelListener, which only closes the prompt and keeps the cart as it is.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.CartActivity;

public class ClearCartClickListener implements View.OnClickListener {
    final CartActivity activity;

    public ClearCartClickListener(CartActivity a) {
        activity = a;
    }

    /**
     * Click listener on the clear button
     *
     * @param v The view that was clicked
     */
    public void onClick(View v) {
        // Prompt confirmation before clearing
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(
                StringResourceIds.warning_clear_cart_title)).setMessage(
                activity.getResources().getString(StringResourceIds.warning_clear_cart_body))
                .setCancelable(false).setPositiveButton(activity.getResources().getString(
                        StringResourceIds.dialog_button_positive),
                        new ClearCartConfirmListener(this)).
                setNegativeButton(activity.getResources().getString(StringResourceIds.
                        dialog_button_negative), new ClearCartCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
