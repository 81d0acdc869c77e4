/*
 * Toggles the product screen between the product list with search and the category list, and
 * switches the button icon to match.
 */
package unnamed;

import android.view.View;

class ViewToggleClickListener implements View.OnClickListener {
    final ProductListFragment fragment;

    ViewToggleClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switching to categories also rebuilds the product adapter over all items and sets the
        // library title, so any category or search filter is dropped.
        if(fragment.productList.getVisibility() == View.VISIBLE) {
            fragment.productList.setVisibility(View.GONE);
            fragment.categoryList.setVisibility(View.VISIBLE);
            fragment.searchInput.setVisibility(View.GONE);

            fragment.backButton.setImageResource(DrawableResources.ic_action_list_selected);

            fragment.productAdapter = new ProductAdapter(fragment,fragment.getActivity(), CartManager.getInstance().getItems());
            fragment.productList.setAdapter(fragment.productAdapter);
            fragment.titleText.setText(fragment.getResources().getString(StringResourceIds.customactionbar_library));
        } else {
            // Returning this way keeps the adapter from the last switch, which is the full list
            // unless a category was opened in between.
            fragment.productList.setVisibility(View.VISIBLE);
            fragment.categoryList.setVisibility(View.GONE);
            fragment.searchInput.setVisibility(View.VISIBLE);

            fragment.backButton.setImageResource(DrawableResources.ic_action_list);
        }
    }
}
