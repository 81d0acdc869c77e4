package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravitro.smartphone.gui.MenuActivity;

import java.util.List;

/**
 * Binds menu entries to profile rows, caching a view holder in each row's tag.
 */
public class MenuEntryAdapter extends ArrayAdapter {

    private List items = null;

    public MenuEntryAdapter(Context context, List list) {
        super(context, LayoutIds.listview_profile, list);
        items = list;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(LayoutIds.listview_profile, parent, false);

            MenuEntryViewHolder viewHolder1 = new MenuEntryViewHolder();
            viewHolder1.titleView = (TextView) v.findViewById(WidgetIds.tvSettings_title);
            viewHolder1.valueView = (TextView) v.findViewById(WidgetIds.tvSettings_value);
            viewHolder1.iconView = (TextView) v.findViewById(WidgetIds.tvIcon);
            v.setTag(viewHolder1);
        }
        // The tag is set whenever a row is inflated, so recycled rows always carry a holder.
        MenuEntryViewHolder viewHolder = (MenuEntryViewHolder) v.getTag();
        viewHolder.titleView.setText(((MenuEntry) items.get(position)).getTitle());
        // A null or blank value hides the value view, leaving only the title and icon.
        if (((MenuEntry) items.get(position)).getValue() != null && !((MenuEntry) items.get(position)).getValue().trim().isEmpty()) {
            viewHolder.valueView.setText(((MenuEntry) items.get(position)).getValue());
            // A recycled row may have had its value hidden
            viewHolder.valueView.setVisibility(View.VISIBLE);
        } else
            viewHolder.valueView.setVisibility(View.GONE);
        // The icon is text drawn in the icon typeface, so the font is set on every bind.
        viewHolder.iconView.setText(((MenuEntry) items.get(position)).getIcon());
        viewHolder.iconView.setTypeface(MenuActivity.getIconTypeface());
        // The background is set on each bind so recycled rows never keep a previous entry's color.
        v.setBackgroundColor((((MenuEntry) items.get(position)).getBackgroundColor()));
        return v;
    }
}
