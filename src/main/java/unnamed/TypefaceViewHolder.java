/*
 * Holds a category row's two text views for reuse by TypefaceListAdapter.
 */
package unnamed;

import android.widget.TextView;

class TypefaceViewHolder {
    TextView name;
    TextView font;
}
