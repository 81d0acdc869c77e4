/*
 * Tapping the note field puts it into edit mode, focusing it and showing the soft keyboard.
 */
package unnamed;

import android.view.View;

class NoteClickListener implements android.view.View.OnClickListener {

    final AmountKeypadFragment fragment;

    NoteClickListener(AmountKeypadFragment fragment) {
        super();
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        fragment.setNoteEditing(true);
    }
}
