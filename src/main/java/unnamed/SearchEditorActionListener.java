/*
 * Hides the soft keyboard when the search field's done action fires.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ProductListFragment fragment;

    SearchEditorActionListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The search input's window token tells the input method which window's keyboard to
            // hide.
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            handled = true;
        }
        // Returning true marks the action as consumed; other actions return false, so the system
        // handles them as usual.
        return handled;
    }
}
