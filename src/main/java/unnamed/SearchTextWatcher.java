/*
 * Runs a product search on every change of the search text and hides the keyboard once the field
 * is cleared.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class SearchTextWatcher implements TextWatcher {
    final ProductListFragment fragment;

    SearchTextWatcher(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter works asynchronously, so the results arrive later through
        // ProductFilter.publishResults.
        fragment.productAdapter.getFilter().filter(s);
        // The filter searches the adapter's full list. After a deletion the full list is also
        // shown again before the filter runs.
        if(count < before) {
            fragment.productAdapter.restoreItems();
        }
        fragment.productAdapter.getFilter().filter(s);
        // An empty field hides the keyboard; the empty query also restores the full list.
        if(s.length() == 0) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        }
    }
}
