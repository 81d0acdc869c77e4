package unnamed;

/**
 * One cart row: a product and how many units of it the cart holds.
 */
class CartFragmentItem {
    final CartFragment fragment;

    public CartFragmentItem(CartFragment fragment, Product product, int quantity) {
        this.fragment = fragment;
        this.product = product;
        this.quantity = quantity;
    }

    Product product;
    int quantity;
}
