package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the phone's printer menu: the SettingsItem's title and its icon, a drawable.
 */
public class MenuItemAdapter extends ArrayAdapter {

    private List items = null;

    public MenuItemAdapter(Context context, List items) {
        super(context, LayoutIds.listview_profile_img, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.listview_profile_img, parent, false);
            holder = new ProfileViewHolder();
            holder.title = (TextView) convertView.findViewById(WidgetIds.tvSettings_title);
            holder.value = (TextView) convertView.findViewById(WidgetIds.tvSettings_value);
            holder.icon = (ImageView) convertView.findViewById(WidgetIds.tvIcon);
            convertView.setTag(holder);
        } else {
            holder = (ProfileViewHolder) convertView.getTag();
        }
        SettingsItem item = (SettingsItem) items.get(position);
        holder.title.setText(item.getTitle());
        holder.value.setText(item.getValue());
        holder.icon.setImageResource(item.getIcon());
        return convertView;
    }
}
