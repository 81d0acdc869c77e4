/*
 * Switches the product screen from the category list to the products of the tapped category. It
 * shows the product list and search box, hides the categories, keeps only the cart manager's items
 * whose category matches, and installs a new adapter over that subset, updating the title and back
 * icon.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

// category click listener
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	CategoryItemClickListener(ProductListFragment fragment2) {
		this.fragment = fragment2;
	}

	final ProductListFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		fragment.productList.setVisibility(View.VISIBLE);
		fragment.searchInput.setVisibility(View.VISIBLE);
		fragment.categoryList.setVisibility(View.GONE);

		String category = (String) fragment.categoryAdapter.getItem(index);

		List<Product> categoryProducts = new ArrayList<>();
		for (Product product : CartManager.getInstance().getItems()) {
			// String.equals makes the match exact and case-sensitive, so "Drinks" and "drinks" are
			// two categories.
			if (product.getCategory().equals(category)) {
				categoryProducts.add(product);
			}
		}

		// Activity title is this category
		fragment.titleText.setText(category);

		// New adapter for this category
		fragment.productAdapter = new ProductAdapter(fragment, fragment.getActivity(), categoryProducts);
		fragment.productList.setAdapter(fragment.productAdapter);

		fragment.backButton.setImageResource(DrawableResources.ic_action_left_white);
	}
}
