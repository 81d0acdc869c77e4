/*
 * Adds the tapped product to the cart layout, then refreshes the action bar total and redraws the
 * product list. The redraw lets ProductAdapter show the new quantity badge.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.KeyActivity;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final ProductListFragment fragment;

    CartItemClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position < CartManager.getInstance().getItems().size()) {
            // The total is read back from the layout after the add, so it already includes this
            // product.
            CartManager.getInstance().getLayout().add(fragment.productAdapter.getProduct(position));
            ((KeyActivity)fragment.getActivity()).getActionBarView().setTotal(CartManager.getInstance().getLayout().sumTotal());
            fragment.productAdapter.notifyDataSetChanged();
        }
    }
}
