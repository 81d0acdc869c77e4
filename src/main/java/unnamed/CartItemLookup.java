package unnamed;

import android.content.Context;

/**
 * Finds a cart row's product in the stored catalogue by its productId.
 */
public class CartItemLookup
{
	public static boolean matches(Context context, Product product)
	{
		return find(context, product) != null;
	}

	/**
	 * The stored product with the same productId, or null when the catalogue no longer holds it.
	 */
	public static Product find(Context context, Product product)
	{
		return new ProductDao(context).getProductByProductId(product.getProductId());
	}
}
