/*
 * Adds the tapped product to the cart layout, updates the action bar's item count, saves the new
 * layout total under the "amount" preference and redraws the product list.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.KeyActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

	ProductItemClickListener(ProductListFragment productListFragment) {
		this.fragment = productListFragment;
	}

	final ProductListFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int i, long arg3) {
		// The position is checked against the size of the full item list, and taps at or past that
		// size do nothing.
		if (i < CartManager.getInstance().getItems().size()) {
			CartManager.getInstance().getLayout().add(fragment.productAdapter.getProduct(i));

			((KeyActivity) fragment.getActivity()).getActionBarView().setItemCount(CartManager.getInstance().getLayout().size());

			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity().getApplicationContext());
			final SharedPreferences.Editor edit = prefs.edit();
			// The total is stored as raw double bits through putDouble. apply writes to disk in
			// the background, so the call does not block the click.
			fragment.putDouble(edit, "amount", CartManager.getInstance().getLayout().sumTotal());
			edit.apply();
			fragment.productAdapter.notifyDataSetChanged();
		}
	}
}
