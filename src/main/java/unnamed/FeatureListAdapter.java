/*
 * Renders each SettingsItem as a features row. Each row shows a title, an optional value and an
 * icon glyph drawn with FeaturesFragment's shared static typeface.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class FeatureListAdapter extends ArrayAdapter {

    public FeatureListAdapter(Context context, List items) {
        super(context, Layout.menu_settings_features_row, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        View view = LayoutInflater.from(getContext()).inflate(Layout.menu_settings_features_row, parent, false);

        TextView tvParam = (TextView) view.findViewById(ViewIds.tvSettings_title);
        TextView tvValue = (TextView) view.findViewById(ViewIds.tvSettings_value);
        TextView icon = (TextView) view.findViewById(ViewIds.tvIcon);

        tvParam.setText(((SettingsItem) items.get(position)).getTitle());

        // The value view is made visible only for a non-null, non-empty value; otherwise the
        // layout's default visibility stays.
        if (((SettingsItem) items.get(position)).getValue() != null && !((SettingsItem) items.get(position)).getValue().equals("")) {
            tvValue.setVisibility(View.VISIBLE);
            tvValue.setText(((SettingsItem) items.get(position)).getValue());
        }

        icon.setText(((SettingsItem) items.get(position)).getIcon());
        // The typeface is static and is loaded in FeaturesFragment.onViewCreated, after this
        // adapter is set but before rows are laid out.
        icon.setTypeface(FeaturesFragment.awesomeTypeface);
        return view;
    }

    private List items = null;
}
