/*
 * A product, the count of equal cart entries it stands for, and its cart.
 */
package unnamed;

class CartLine
{
    Product item;

    int quantity;

    final CardData cart;

    public CartLine(CardData cart, Product item, int quantity)
    {
        this.cart = cart;
        this.item = item;
        this.quantity = quantity;
    }
}
