/*
 * Grid tap handler installed when onResume builds the adapter. It adds the tapped favourite to the
 * cart, refreshes the KeyActivity action bar and redraws the badges, without storing the total in
 * preferences.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.KeyActivity;

import java.util.List;

class ProductSelectNoPrefListener implements AdapterView.OnItemClickListener
{
    ProductsFragment parent;

    List favProducts;

    ProductSelectNoPrefListener(final ProductsFragment frag, final List products)
    {
        parent = frag;
        favProducts = products;
    }

    @Override
    public void onItemClick(AdapterView<?> parent2, View v, int position, long id)
    {
        // Positions beyond the list are ignored.
        if (position < favProducts.size())
        {
            CartManager.getInstance().getLayout().add((Product) favProducts.get(position));
            ((KeyActivity) parent.getActivity()).getActionBarView().setItems(CartManager.getInstance().getLayout());
            parent.adapter.notifyDataSetChanged();
        }
    }
}
