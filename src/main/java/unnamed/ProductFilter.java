/*
 * Searches the adapter's full product list and hands the matches back as the shown list.
 * performFiltering runs on a worker thread and only reads allItems to build the result.
 * publishResults runs on the UI thread, swaps the result into the adapter and refreshes the view.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ProductFilter extends Filter {
    final ProductAdapter adapter;

    ProductFilter(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // A null or empty query returns the full list unchanged.
        if ((null == constraint) || (constraint.length() == 0)) {
            results.values = adapter.allItems;
            results.count = adapter.allItems.size();
        } else {
            // Case-insensitive prefix match on the product name, searching the full list of
            // items. For example, "ap" keeps "Apple" but not "Grape". Lowercasing uses the
            // default locale.
            String filter = constraint.toString().toLowerCase();
            List workItems = adapter.allItems;
            int count = workItems.size();
            ArrayList<Product> result = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                Product product = (Product)workItems.get(i);
                String filterc = product.getProductName().toLowerCase();

                if (filterc.startsWith(filter)) {
                    result.add(product);
                }
            }

            results.values = result;
            results.count = result.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The result becomes the shown list; with zero matches the adapter is invalidated instead
        // of just refreshed.
        adapter.items = (ArrayList)results.values;
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
