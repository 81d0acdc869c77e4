/*
 * Clears the note. It leaves edit mode and hides the keyboard, hides the clear icon, then empties
 * the shared note field.
 */
package unnamed;

import android.view.View;

class ClearNoteClickListener implements android.view.View.OnClickListener
{

    final AmountKeypadFragment fragment;

     ClearNoteClickListener(AmountKeypadFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.setNoteEditing(false);
        AmountKeypadFragment.clearIcon.setVisibility(View.GONE);
        // Emptying the text fires NoteTextWatcher, which sets KeyActivity.message to null and
        // shows the empty note icon.
        AmountKeypadFragment.noteField.getText().clear();
    }
}
