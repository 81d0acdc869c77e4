/*
 * Click handler for a cart row's add button. It first checks whether one more of the row's product
 * keeps the cart total within the allowed amount. If so, it adds the product, refreshes the
 * toolbar total and product list, and saves the new total in preferences; otherwise it shows an
 * error dialog and changes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.CartActivity;

class CartAddClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;

    CartAddClickListener(CartAdapter cartadapter, int i) {
        this.adapter = cartadapter;
        this.position = i;
    }

    public void onClick(View view) {
        // The tested amount is the current total plus this product's price, so 20.00 + 4.50 checks
        // 24.50. The price is read from productAdapter.items but the product is added from
        // adapter.items, so both lists must hold the same product at position.
        if (CartActivity.checkAmount(this.adapter.activity, Double.valueOf(CartManager.getInstance().getLayout().sumTotal() + this.adapter.activity.productAdapter.items.get(this.position).product.getPrice()))) {
            CardData cart = CartManager.getInstance().getLayout();
            cart.add(this.adapter.items.get(this.position).product);
            this.adapter.activity.getToolbar().setCartTotal(CartManager.getInstance().getLayout().sumTotal());
            this.adapter.activity.productAdapter.items.get(this.position).quantity++;
            this.adapter.activity.productAdapter.notifyDataSetChanged();
            // Writing the total after each add and applying the editor keeps the stored amount in
            // step with the cart.
            this.adapter.activity.putDouble(this.adapter.activity.preferencesEditor, "amount", CartManager.getInstance().getLayout().sumTotal());
            this.adapter.activity.preferencesEditor.apply();
            return;
        }
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(this.adapter.activity)).create();
        alertdialog.setTitle(this.adapter.activity.getString(StringResourceIds.error_title));
        alertdialog.setMessage(this.adapter.activity.getString(StringResourceIds.error_exceedamount));
        // Button -1 is the positive button, and its handler only dismisses the dialog.
        alertdialog.setButton(-1, "OK", new CartDismissClickListener(this));
        alertdialog.show();
    }
}
