package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class CartFragmentAdapter extends ArrayAdapter {

    final CartFragment fragment;
    List items;

    public CartFragmentAdapter(CartFragment fragment, Context context, List results) {
        super(context, LayoutIds.listview_cart_smartphone, results);
        items = null;
        this.fragment = fragment;
        items = results;
    }

    @Override
    public View getView(int position, View base, ViewGroup parent)
    {
        CartItemViewHolder viewHolder = null;
        // Views are looked up only when a new row is inflated. Recycled rows reuse the holder
        // stored in their tag.
        if (base == null)
        {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            base = mInflater.inflate(LayoutIds.listview_cart_smartphone, parent, false);
            viewHolder = new CartItemViewHolder();
            viewHolder.titleView = (TextView) base.findViewById(WidgetIds.tvProduct_title);
            viewHolder.priceView = (TextView) base.findViewById(WidgetIds.tvProductPrice);
            viewHolder.imageView = (ImageView) base.findViewById(WidgetIds.ivProduct_image);
            viewHolder.amountView = (TextView) base.findViewById(WidgetIds.tvProduct_amount);
            viewHolder.addButton = (LinearLayout) base.findViewById(WidgetIds.btnAdd);
            viewHolder.minusButton = (LinearLayout) base.findViewById(WidgetIds.btnMinus);
            base.setTag(viewHolder);
        } else
        {
            viewHolder = (CartItemViewHolder) base.getTag();
        }
        // A position past the end of items leaves the recycled row showing its previous content.
        if (position < items.size())
        {
            viewHolder.titleView.setText(((CartFragmentItem) items.get(position)).product.getProductName());
            // For example, quantity 3 at price 2.5 gives "€ 7.50" and "3 x € 2.50". String.format
            // uses the default locale, so the separator may be a comma.
            String itemAmount = "\u20AC " + String.format("%.2f", new Object[]{
                    Double.valueOf(((CartFragmentItem) items.get(position)).quantity * ((CartFragmentItem) items.get(position)).product.getPrice())
            });
            String itemPrice = "" + ((CartFragmentItem) items.get(position)).quantity + " x \u20AC " + String.format("%.2f", new Object[]{
                    Double.valueOf(((CartFragmentItem) items.get(position)).product.getPrice())
            });
            viewHolder.amountView.setText(itemAmount);
            viewHolder.priceView.setText(itemPrice);
            Bitmap bmpFog = ((CartFragmentItem) items.get(position)).product.getImageBitmap();
            // Falls back to the launcher icon when the product has no bitmap.
            if (bmpFog == null)
                bmpFog = BitmapFactory.decodeResource(fragment.getResources(), DrawableResources.ic_launcher);
            Bitmap noOverlay = Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
            noOverlay = Bitmap.createScaledBitmap(noOverlay, 200, 200, true);
            noOverlay.eraseColor(0);
            Canvas c = new Canvas(noOverlay);
            c.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(fragment.getResources().getColor(ColorResources.red));
            c.drawBitmap(bmpFog, 0.0F, 0.0F, paint);
            if (((CartFragmentItem) items.get(position)).quantity > 0)
            {
                // A circle centred at (150, 50) with radius 50 touches the top and right edges of
                // the 200x200 bitmap.
                c.drawCircle(150F, 50F, 50F, paint);
                paint.setColor(fragment.getResources().getColor(ColorResources.white));
                paint.setTextSize(54F);
                c.drawText(String.valueOf(((CartFragmentItem) items.get(position)).quantity), 137F, 63F, paint);
            }
            // Listeners are rebuilt on every bind, so a recycled row's buttons act on its current
            // position.
            viewHolder.minusButton.setOnClickListener(new MinusClickListener(this, position));
            viewHolder.addButton.setOnClickListener(new PlusClickListener(this, position));
            viewHolder.imageView.setAdjustViewBounds(true);
            viewHolder.imageView.setImageBitmap(noOverlay);
            fragment.cartHelper.displayImage(((CartFragmentItem) items.get(position)).product.getPictureUrl(), viewHolder.imageView);
        }
        return base;
    }
}
