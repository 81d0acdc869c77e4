/*
 * Turns a list of SettingsItem objects into settings rows, each with a title, value and icon text
 * view. A row layout is inflated only when no recycled view is passed in. The row's views are
 * cached in an ItemViewHolder. Every call resets all three views, so a recycled row never keeps
 * the previous item's text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravitro.smartphone.gui.SettingsActivity;

import java.util.List;

public class SettingsItemAdapter extends ArrayAdapter
{
    private List items = null;

    public SettingsItemAdapter(Context context, List items)
    {
        super(context, LayoutIds.listview_profile_img, items);
        this.items = items;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent)
    {
        ItemViewHolder viewModel = null;

        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(LayoutIds.listview_profile, parent, false);

            viewModel = new ItemViewHolder();

            viewModel.titleView = (TextView) convertView.findViewById(WidgetIds.tvSettings_title);
            viewModel.valueView = (TextView) convertView.findViewById(WidgetIds.tvSettings_value);
            viewModel.iconView = (TextView) convertView.findViewById(WidgetIds.tvIcon);

            // The holder is stored in the view's tag, so a recycled view finds its children
            // without calling findViewById again.
            convertView.setTag(viewModel);
        }
        else
        {
            viewModel = (ItemViewHolder) convertView.getTag();
        }

        viewModel.titleView.setText(((SettingsItem) items.get(index)).getTitle());
        // A null or blank value hides the value view with GONE, so the row shrinks to the title. A
        // value of only spaces counts as blank.
        if (((SettingsItem) items.get(index)).getValue() != null
                && !((SettingsItem) items.get(index)).getValue().trim().isEmpty())
        {
            viewModel.valueView.setText(((SettingsItem) items.get(index)).getValue());
            viewModel.valueView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewModel.valueView.setVisibility(View.GONE);
        }
        viewModel.iconView.setText(((SettingsItem) items.get(index)).getIcon());
        // The icon text is drawn in the typeface that SettingsActivity supplies.
        viewModel.iconView.setTypeface(SettingsActivity.getIconTypeface());

        return convertView;
    }
}
