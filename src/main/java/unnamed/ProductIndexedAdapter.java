/*
 * Shows products in a list with image, name and price, and implements SectionIndexer with sections
 * built from SideSelector.LETTERS. Both section mappings spread the letters evenly over list
 * positions instead of matching product names. getView reads each product from the same list that
 * was handed to ArrayAdapter.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity3;
import com.dravitro.tablet.gui.tools.SideSelector;

import java.util.List;

public class ProductIndexedAdapter extends ArrayAdapter implements SectionIndexer
{
    final TabActivity3 activity;
    List products;
    public ProductIndexedAdapter(TabActivity3 activity, Context context, int resource, List products)
    {
        super(context, resource, products);
        this.activity = activity;
        this.products = products;
    }

    @Override
    public Object[] getSections()
    {
        // The array is rebuilt on every call, with one single-character string per letter.
        String[] strings = new String[SideSelector.LETTERS.length];
        for (int i = 0; i < SideSelector.LETTERS.length; i++) {
            strings[i] = String.valueOf(SideSelector.LETTERS[i]);
        }
        return strings;
    }

    @Override
    public int getPositionForSection(int i)
    {
        // For example, with 26 letters and 52 products, section 13 gives (13/26)*52 = 26.
        return (int)(((float)i / (float)getSections().length) * (float)getCount());
    }

    @Override
    public int getSectionForPosition(int i)
    {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        int sections = getSections().length;
        // For example, with 26 sections and 10 products, position 9 gives (9/10)*26 = 23.4,
        // truncated to 23; min keeps the result at or below the last section.
        return Math.min(sections - 1, (int)(((float)i / (float)count) * (float)sections));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // A recycled row is reused as is, but its three child views are still looked up on every
        // call.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(Layout.listview_product, viewGroup, false);
        }
        ImageView  image = (ImageView) view.findViewById(ViewIds.ivImage);
        TextView descr = (TextView) view.findViewById(ViewIds.tvProduct);
        TextView price    = (TextView) view.findViewById(ViewIds.tvPrice);
        this.activity.imageLoader.displayImage(((Product)this.products.get(i)).getPictureUrl(), image);
        // The name is parsed as HTML and flattened to plain text, so markup and entities do not
        // appear raw.
        descr.setText(Html.fromHtml(((Product)this.products.get(i)).getProductName()).toString());
        // The price is formatted by the cart's current layout, followed by a space and the
        // currency string.
        price.setText(new StringBuilder(CartManager.getInstance().getLayout().formatCurrency(Double.valueOf(((Product)this.products.get(i)).getPrice()))).append(" ").append(this.activity.getResources().getString(ResourceIds.currency_euros)).toString());
        return view;
    }
}
