/*
 * Backs the product list. Each row shows a product's name, category, euro price and picture, with
 * a red badge giving how many of that product the cart layout holds. The adapter keeps two lists,
 * the full one from the constructor and the one currently shown. ProductFilter replaces the shown
 * list and restoreItems puts the full one back. Rows are reused through a ProductViewHolder stored
 * as the row's tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class ProductAdapter extends ArrayAdapter implements Filterable {
    final ProductListFragment fragment;
    /**
     * The products currently shown; ProductFilter.publishResults replaces this list.
     */
    List items = null;
    /**
     * The full list as passed to the constructor; searches always run against it.
     */
    List allItems = null;

    @Override
    public Object getItem(int position) {
        // Reads from the shown list, which after filtering differs from the list ArrayAdapter was
        // built with.
        return getProduct(position);
    }

    public ProductAdapter(ProductListFragment fragment, Context context, List items) {
        super(context, LayoutIds.listview_product_smartphone, items);
        this.fragment = fragment;
        this.items = items;
        allItems = items;
    }

    public int getCount() {
        return items.size();
    }

    public Product getProduct(int position) {
        return (Product)items.get(position);
    }

    public void restoreItems() {
        items = allItems;
    }

    public long getItemId(int position) {
        // The id is the product's hashCode, so two products with equal hashes share an id.
        return ((Product)items.get(position)).hashCode();
    }

    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        ProductViewHolder holder = null;
        // A new row is inflated only when no recycled view is given; otherwise the holder saved in
        // its tag is reused.
        if(rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(LayoutIds.listview_product_smartphone, parent, false);

            holder = new ProductViewHolder();
            holder.title = (TextView)rowView.findViewById(WidgetIds.tvProduct_title);
            holder.subtitle = (TextView)rowView.findViewById(WidgetIds.tvProduct_subtitle);
            holder.image = (ImageView)rowView.findViewById(WidgetIds.ivProduct_image);
            holder.amount = (TextView)rowView.findViewById(WidgetIds.tvProduct_amount);

            rowView.setTag(holder);
        } else {
            holder = (ProductViewHolder)rowView.getTag();
        }

        // Rows past the shown list are returned unfilled.
        if(position < items.size()) {
            holder.title.setText(((Product)items.get(position)).getProductName());
            holder.subtitle.setText(((Product)items.get(position)).getCategory());
            // The cart layout formats the price, and a euro sign and a space are put in front.
            holder.amount.setText(String.valueOf("\u20AC " + CartManager.getInstance().getLayout().formatCurrency(((Product)items.get(position)).getPrice())));
            Bitmap bmp = ((Product)items.get(position)).getImageBitmap();
            if(bmp == null) {
                // Products without a bitmap fall back to the launcher icon.
                bmp = BitmapFactory.decodeResource(fragment.getResources(), DrawableResources.ic_launcher);
            }

            holder.image.setImageBitmap(bmp);

            // A transparent bitmap of the same size is drawn so the badge can be painted over the
            // picture without changing the product's own bitmap.
            Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            output.eraseColor(Color.TRANSPARENT);

            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(fragment.getResources().getColor(ColorResources.red));
            canvas.drawBitmap(bmp, 0, 0, paint);

            // quantity badge in the top right corner
            if(CartManager.getInstance().getLayout().countMatching((Product)items.get(position)) > 0) {
                // The badge circle has radius 50, with its centre 50 px in from the top and right
                // edges; the count text starts 12 px left of that centre at baseline 62. For a 200
                // px wide image the circle is centred at (150, 50) and the text starts at x 138.
                canvas.drawCircle(bmp.getWidth()-50, 50, 50, paint);
                paint.setColor(fragment.getResources().getColor(ColorResources.white));
                paint.setTextSize(54);
                canvas.drawText(String.valueOf(CartManager.getInstance().getLayout().countMatching((Product)items.get(position))), bmp.getWidth()-50 - 12, 62, paint);
            }

            holder.image.setImageBitmap(output);
            holder.image.setAdjustViewBounds(true);

            // The picture URL and the same ImageView are then handed to
            // databaseHelper.displayImage.
            fragment.databaseHelper.displayImage(((Product)items.get(position)).getPictureUrl(), holder.image);
        }

        return rowView;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new ProductFilter bound to this adapter.
        return new ProductFilter(this);
    }
}
