/*
 * Tapping the note icon enters note editing, the same as tapping the field itself.
 */
package unnamed;

import android.view.View;

class NoteIconClickListener implements android.view.View.OnClickListener
{

    final AmountKeypadFragment fragment;

     NoteIconClickListener(AmountKeypadFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.setNoteEditing(true);
    }
}
