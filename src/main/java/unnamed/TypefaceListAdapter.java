/*
 * Backs the category list: each row shows a category name and a second text view drawn in the
 * fragment's icon font. Rows are reused through a TypefaceViewHolder kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class TypefaceListAdapter extends ArrayAdapter {
    final ProductListFragment fragment;
    /**
     * getView casts entries to CharSequence, so the list must hold text such as category names.
     */
    private List items = null;

    public TypefaceListAdapter(ProductListFragment fragment, Context context, List items) {
        super(context, LayoutIds.listview_category_smartphone, items);
        this.fragment = fragment;
        this.items = items;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        TypefaceViewHolder holder = null;
        // A row is inflated only when there is no recycled view; otherwise its holder is taken
        // from the tag.
        if(rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(LayoutIds.listview_category_smartphone, parent, false);

            holder = new TypefaceViewHolder();
            holder.name = (TextView)rowView.findViewById(WidgetIds.tvName);
            holder.font = (TextView)rowView.findViewById(WidgetIds.tvFont);

            rowView.setTag(holder);
        } else {
            holder = (TypefaceViewHolder)rowView.getTag();
        }

        // Positions past the list return the row unfilled.
        if(position < items.size()) {
            holder.name.setText((CharSequence)items.get(position));
            // Only the typeface of the second text view is set here, not its text.
            holder.font.setTypeface(fragment.iconFont);
        }

        return rowView;
    }
}
