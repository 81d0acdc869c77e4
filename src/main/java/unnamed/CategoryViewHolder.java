/*
 * Caches the name label of one category row, so a recycled row skips the view lookup.
 */
package unnamed;

import android.widget.TextView;

public class CategoryViewHolder
{
    public TextView label;
}
