/*
 * Ends note editing and hides the keyboard when the editor sends an enter or done action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class NoteEditorActionListener implements TextView.OnEditorActionListener {

    final AmountKeypadFragment fragment;

    NoteEditorActionListener(AmountKeypadFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public boolean onEditorAction(TextView textview, int keyCode, KeyEvent keyevent) {
        // 6 matches EditorInfo.IME_ACTION_DONE and 66 matches KeyEvent.KEYCODE_ENTER. Returning
        // false lets the default editor handling continue.
        if (keyCode == 66 || keyCode == 6)
            fragment.setNoteEditing(false);
        return false;
    }
}
