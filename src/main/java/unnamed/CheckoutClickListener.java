package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.smartphone.gui.CartActivity;

/**
 * Pay button handler. Checks run in order: connector, then access level, then cart total. The
 * first failing check shows its dialog and checkout stops there.
 */
public class CheckoutClickListener implements View.OnClickListener {
    final CartActivity activity;

    public CheckoutClickListener(CartActivity a) {
        activity = a;
    }

    /**
     * Click listener on the pay button. Checks the connector, the access level and the
     * cart before showing the payment dialog.
     *
     * @param v The view that was clicked
     */
    public void onClick(View v) {
        // Check to see if the JUSP connector is open
        if (!ConnectorIntent.isOpened()) {
            // If we are here, the connector is not open. Tell the user.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(
                    activity.getString(StringResourceIds.key_juspreaderdisconnect));
            dialog.setMessage(activity.getString(StringResourceIds.key_checkjusp));
            dialog.setButton("OK",
                    new CheckoutDisconnectListener(this));
            dialog.show();
        } else {
            // Make sure user has the required access level
            if (!AppConfig.getInstance().getPaymentMode().equals("1")) {
                // User does not have the required access level. Display message.
                if (!activity.isFinishing()) {
                    // Skipped while the activity is finishing, because a dialog cannot be shown on
                    // a closing window. The return below still stops checkout.
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(
                            activity.getString(StringResourceIds.key_errortitle));
                    dialog.setMessage(activity.getString(
                            StringResourceIds.error_payment_unauthorised));
                    dialog.setButton("OK", new CheckoutNotAuthorisedListener(this));
                    dialog.show();
                }
                // Only the exact level "1" gets past; every other level ends here, with or without
                // the dialog.
                return;
            }
            // Check that there is something in the cart
            if (CartManager.getInstance().getLayout().sumTotal() <= 0) {
                // CardData is empty. Display message.
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                // Reached when the total is zero or below, so a cart of only zero-priced items
                // counts as empty.
                dialog.setTitle(activity.getString(StringResourceIds.key_errortitle));
                dialog.setMessage(activity.getString(StringResourceIds.error_emptycart));
                dialog.setButton("OK", new CheckoutEmptyCartListener(this));
                dialog.show();
            } else { // We can show the payment dialog
                // The reference is blank, and the total is summed from the cart again rather than
                // reused from the check.
                activity.showPaymentDialog("", CartManager.getInstance().getLayout().sumTotal(),
                        CartManager.getInstance().getLayout());
            }
        }
    }

}
