/*
 * Supplies a list of Category objects to a list view, one row per category showing its name. Each
 * row is inflated once and then reused through a CategoryViewHolder stored as its tag, so getView
 * only rebinds the label text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.List;

public class CategoryAdapter extends BaseAdapter
{
    final TabActivity3 activity;

    /**
     * Raw list in which each element must be a Category, because getCategory and getView cast
     * without a check.
     */
    private List categories;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int i)
    {
        return this.getCategory(i);
    }


    public CategoryAdapter(TabActivity3 activity, List list)
    {
        super();
        this.activity = activity;
        this.categories = list;
        this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getCount()
    {
        return this.categories.size();
    }

    public Category getCategory(int position)
    {
        return (Category)this.categories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CategoryViewHolder holder;
        // A new row is inflated and its label looked up once, while a recycled row takes the
        // holder from its tag and skips findViewById.
        if (convertView == null)
        {
            convertView = this.inflater.inflate(Layout.dialog_create_product_list_item, parent, false);
            holder = new CategoryViewHolder();
            holder.label = ((TextView)convertView.findViewById(ViewIds.category));
            convertView.setTag(holder);
        }
        else
        {
            holder = (CategoryViewHolder)convertView.getTag();
        }
        holder.label.setText(((Category)this.categories.get(position)).getName());
        return convertView;
    }
}
