package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity3;

import java.util.List;

/**
 * Product list adapter without a section index. A passed-in view is reused instead of inflating a
 * new one.
 */
public class LibrarySearchAdapter extends ArrayAdapter
{
    final TabActivity3 activity;
    List     products;

    public LibrarySearchAdapter(TabActivity3 activity, Context context, int resource, List products)
    {
        super(context, resource, products);
        this.activity = activity;
        this.products = products;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(Layout.listview_product, viewGroup, false);
        }
        ImageView  image = (ImageView) view.findViewById(ViewIds.ivImage);
        TextView descr = (TextView) view.findViewById(ViewIds.tvProduct);
        TextView price    = (TextView) view.findViewById(ViewIds.tvPrice);
        Bitmap bmp = ((Product)this.products.get(i)).getImageBitmap();
        // Fall back to the launcher icon when the product has no image
        if (bmp == null) {
            // Falls back to the launcher icon when the product has no bitmap.
            bmp = BitmapFactory.decodeResource(this.activity.getResources(), DrawableResources.ic_launcher);
        }
        // The bitmap is set before loadImage, so a reused row never keeps the previous product's
        // picture.
        image.setImageBitmap(bmp);
        this.activity.imageLoader.displayImage(((Product)this.products.get(i)).getPictureUrl(), image);
        // Unlike the indexed adapter, the styled HTML text is kept.
        descr.setText(Html.fromHtml(((Product)this.products.get(i)).getProductName()));
        price.setText(new StringBuilder(CartManager.getInstance().getLayout().formatCurrency(Double.valueOf(((Product)this.products.get(i)).getPrice()))).append(this.activity.getResources().getString(ResourceIds.space)).append(this.activity.getResources().getString(ResourceIds.currency_euros)).toString());
        return view;
    }
}
