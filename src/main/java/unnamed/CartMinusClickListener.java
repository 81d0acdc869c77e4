/*
 * Handles the minus button of one cart row. It removes one unit of the product from the cart
 * layout, refreshes the toolbar total and decrements the row's quantity, dropping the row when it
 * reaches zero. It then stores the new total under "amount" in preferences. If the cart total is
 * then zero, it closes the cart screen with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CartMinusClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;
    CartMinusClickListener(CartAdapter a, int p) { adapter = a; position = p; }

    public void onClick(View view) {
        CartManager.getInstance().getLayout().remove(adapter.items.get(position).product);
        adapter.activity.getToolbar().setCartText(
                CartManager.getInstance().getLayout().formatTotal());
        adapter.activity.productAdapter.items.get(position).quantity--;
        // Example: a quantity of 1 becomes 0 here, so the row is removed and the rows after it
        // move up one position.
        if ((adapter.activity.productAdapter.items.get(position).quantity) == 0) {
            adapter.activity.productAdapter.items.remove(position);
        }
        adapter.activity.productAdapter.notifyDataSetChanged();

        // Store the total in the preferences
        adapter.activity.putDouble(adapter.activity.preferencesEditor, "amount",
                CartManager.getInstance().getLayout().sumTotal());
        adapter.activity.preferencesEditor.apply();

        if (CartManager.getInstance().getLayout().sumTotal() == 0) {
            // Return to previous view
            adapter.activity.setResult(Activity.RESULT_OK, new Intent());
            adapter.activity.finish();
        }
    }
}
