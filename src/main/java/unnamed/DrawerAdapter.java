/*
 * Fills each navigation drawer row from the MenuEntry at the row's position in the list given to
 * the constructor: title, value text, icon resource and background color.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class DrawerAdapter extends ArrayAdapter {
    /**
     * This is the same list handed to ArrayAdapter; getView casts its entries to MenuEntry, so it
     * must hold only MenuEntry objects.
     */
    private List items = null;

    public DrawerAdapter(Context context, List items) {
        super(context, android.R.layout.simple_list_item_activated_1, items);
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new listview_profile row, so convertView is not reused and the
        // layout passed to super is not what is displayed.
        View view = LayoutInflater.from(this.getContext()).inflate(LayoutIds.listview_profile, (ViewGroup)null);
        TextView title = (TextView)view.findViewById(WidgetIds.tvSettings_title);
        TextView value = (TextView)view.findViewById(WidgetIds.tvSettings_value);
        ImageView img = (ImageView)view.findViewById(WidgetIds.ivName);
        title.setText(((MenuEntry)this.items.get(position)).getTitle());
        value.setText(((MenuEntry)this.items.get(position)).getValue());
        img.setImageResource(((MenuEntry)this.items.get(position)).getIcon());
        view.setBackgroundColor(((MenuEntry)this.items.get(position)).getBackgroundColor());
        return view;
    }
}
