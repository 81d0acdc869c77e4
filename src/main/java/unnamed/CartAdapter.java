/*
 * Renders each cart item as a row with the product name, the line total, a "quantity x € unit
 * price" subtitle and an image. Recycled rows are reused via a CartViewHolder stored in the view
 * tag. Prices go through the cart manager layout's formatCurrency. Each bind attaches new minus
 * and add listeners that capture the position. The minus listener changes the item count in the
 * activity's product adapter and stores the new total.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.smartphone.gui.CartActivity;

import java.util.List;

public class CartAdapter extends ArrayAdapter {

    /**
     * This is the same list given to the superclass. The row listeners reach items by the position
     * captured when the row is bound.
     */
    List<CartItem> items = null;
    final CartActivity activity;

    public CartAdapter(CartActivity activity, Context context, List objects) {
        super(context, LayoutIds.listview_cart_smartphone, objects);
        this.activity = activity;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        CartViewHolder holder;

        if (view == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            view = vi.inflate(LayoutIds.listview_cart_smartphone, parent, false);

            holder = new CartViewHolder();

            holder.titleView = (TextView) view.findViewById(WidgetIds.tvProduct_title);
            holder.subtitleView = (TextView) view.findViewById(WidgetIds.tvProduct_subtitle);
            holder.imageView = (ImageView) view.findViewById(WidgetIds.ivProduct_image);
            holder.amountView = (TextView) view.findViewById(WidgetIds.tvProduct_amount);
            holder.minusButton = (LinearLayout) view.findViewById(WidgetIds.btnMinus);
            holder.addButton = (LinearLayout) view.findViewById(WidgetIds.btnAdd);

            view.setTag(holder);
        } else {
            holder = (CartViewHolder) view.getTag();
        }
        // A position at or past the end of items is returned without rebinding, so that row keeps
        // whatever its recycled view last showed.
        if (position < items.size()) {
            // The line total is quantity times unit price. For example, 3 items at 2.50 give 7.5,
            // which is passed to the layout's formatter after the "€ " prefix.
            String total = "€ " + CartManager.getInstance().getLayout().formatCurrency(
                    Double.valueOf(items.get(position).quantity *
                            items.get(position).product.getPrice()));
            String totalItem =
                    items.get(position).quantity + " x € " +
                            CartManager.getInstance().getLayout().formatCurrency(
                                    Double.valueOf(items.get(position).product.getPrice()));

            holder.titleView.setText(items.get(position).product.getProductName());
            holder.amountView.setText(total);
            holder.subtitleView.setText(totalItem);

            // Limits the image to the width and height the view reports at bind time.
            holder.imageView.setMaxHeight(holder.imageView.getHeight());
            holder.imageView.setMaxWidth(holder.imageView.getWidth());

            // Picture URL first, then the stored bitmap, then the launcher icon
            if (items.get(position).product.getPictureUrl() != null && !items.get(position).product.getPictureUrl().isEmpty()) {
                // A non-empty picture URL wins: the URL and the target view are handed to the
                // activity's cart helper to fill in.
                activity.cartHelper.displayImage(items.get(position).product.getPictureUrl(), holder.imageView);
            } else {
                if (items.get(position).product.getImageBitmap() != null) {
                    holder.imageView.setImageBitmap(items.get(position).product.getImageBitmap());
                } else {
                    // Used only when the product has neither a URL nor a stored bitmap; the
                    // launcher icon is decoded again on each such bind.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableResources.ic_launcher);
                    holder.imageView.setImageBitmap(bitmap);
                }
            }

            // Handle minus click
            holder.minusButton.setOnClickListener(new CartMinusClickListener(this, position));

            // Handle add click
            holder.addButton.setOnClickListener(new CartAddClickListener(this, position));

        }
        return view;
    }
}
