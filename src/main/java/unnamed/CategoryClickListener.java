/*
 * Opens one category. It switches from the category list to the product list and shows only the
 * products whose category equals the tapped name, using a new ProductAdapter over that subset.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    CategoryClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.productList.setVisibility(View.VISIBLE);
        fragment.categoryList.setVisibility(View.GONE);
        String category = (String)fragment.categoryAdapter.getItem(position);

        List<Product> filteredProducts = new ArrayList();
        // The match is exact and case-sensitive; a category with no products gives an empty
        // product list.
        for(Product product : CartManager.getInstance().getItems()) {
            if(product.getCategory().equals(category)) {
                filteredProducts.add(product);
            }
        }

        // The subset becomes the new adapter's full list, so a later search filters only within
        // this category.
        fragment.productAdapter = new ProductAdapter(fragment,fragment.getActivity(), filteredProducts);
        fragment.productList.setAdapter(fragment.productAdapter);
        fragment.backButton.setImageResource(DrawableResources.ic_action_list);
    }
}
