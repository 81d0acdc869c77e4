/*
 * Pairs a product with how many units of it are in the cart; listeners change quantity in place.
 */
package unnamed;

import com.dravitro.smartphone.gui.CartActivity;

public class CartItem {
    public Product product;
    public int quantity;
    final CartActivity activity;
    public CartItem(CartActivity a, Product p, int q) {
        activity = a;
        product = p;
        quantity = q;
    }
}
