/*
 * Keeps the shared note in step with the note field as the user types. It stores non-empty text in
 * KeyActivity.message for payment, toggles the clear icon and switches the note icon between
 * filled and empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class NoteTextWatcher implements TextWatcher {

    final AmountKeypadFragment fragment;

    NoteTextWatcher(AmountKeypadFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

        // Always set to filled here. afterTextChanged then switches it back to empty when the text
        // ends up empty.
        AmountKeypadFragment.noteIcon.setImageResource(DrawableResources.ic_action_note_fill);
        if (charsequence.length() > 0) {
            KeyActivity.message = charsequence.toString();
            AmountKeypadFragment.clearIcon.setVisibility(View.VISIBLE);
        } else  {
            // Null, not an empty string, marks a missing note; onCreateView only restores a note
            // when this is not null.
            KeyActivity.message = null;
            AmountKeypadFragment.clearIcon.setVisibility(View.GONE);
            // Deleting the last character also leaves edit mode and hides the keyboard.
            fragment.setNoteEditing(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0)
            AmountKeypadFragment.noteIcon.setImageResource(DrawableResources.ic_action_note_empty);
        else
            AmountKeypadFragment.noteIcon.setImageResource(DrawableResources.ic_action_note_fill);
    }
}
