/*
 * Keeps edit mode in step with focus: it records the focus state on the fragment, then turns
 * editing on or off.
 */
package unnamed;

import android.view.View;

class NoteFocusChangeListener implements View.OnFocusChangeListener {

    final AmountKeypadFragment fragment;

    NoteFocusChangeListener(AmountKeypadFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.fragment.focused = hasFocus;
        this.fragment.setNoteEditing(hasFocus);
    }
}
