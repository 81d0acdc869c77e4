/*
 * Grid tap handler installed by ProductsFragment.onCreateView. It adds the tapped favourite to the
 * cart, refreshes the host KeyActivity's action bar items and saves the cart total under "amount"
 * in default shared preferences. It then redraws the grid so the count badges update.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.KeyActivity;

import java.util.List;

class ProductSelectListener implements AdapterView.OnItemClickListener
{
    ProductsFragment parent;

    List favProducts;

    ProductSelectListener(final ProductsFragment frag, final List products)
    {
        parent = frag;
        favProducts = products;
    }

    @Override
    public void onItemClick(AdapterView<?> parent2, View v, int position, long id)
    {
        // Taps at positions past the end of the list are ignored.
        if (position < favProducts.size())
        {
            CartManager.getInstance().getLayout().add((Product) favProducts.get(position));
            ((KeyActivity) parent.getActivity()).getActionBarView().setItems(CartManager.getInstance().getLayout());
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(
                parent.getActivity().getApplicationContext()).edit();
            parent.putDouble(edit, "amount", CartManager.getInstance().getLayout().sumTotal());
            // apply() writes to disk in the background instead of blocking like commit().
            edit.apply();
            parent.adapter.notifyDataSetChanged();
        }
    }
}
