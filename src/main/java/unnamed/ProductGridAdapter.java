/*
 * Grid adapter that shows each product's name and picture, and marks products already in the cart
 * with a red count badge. getView reuses the recycled cell or inflates fragment_gridproducts_raw.
 * It falls back to the launcher icon when a product has no bitmap, then paints the picture and
 * badge onto a new ARGB bitmap. Finally it hands the product's picture URL and the same ImageView
 * to the fragment's ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter
{
	private Context context;

	private List products;

    /**
     * Supplies resources and the ImageLoader used in getView.
     */
    final ProductsFragment parent;
	
	public ProductGridAdapter(final ProductsFragment frag, Context context, List products)
	{
		super();
        parent = frag;
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount()
	{
		return products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return products.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every item reports id 0, so ids do not tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group)
	{
		View v = convertView;

		if (v == null)
		{
			v = View.inflate(context, LayoutIds.fragment_gridproducts_raw, null);
		}

		// A position beyond the list returns the cell unchanged.
		if (position < products.size())
		{
			ImageView gridImage = (ImageView) v.findViewById(WidgetIds.ivProduct);
			TextView title = (TextView) v.findViewById(WidgetIds.tvTitle);
			Bitmap picture = ((Product) products.get(position)).getImageBitmap();

			if (picture == null)
			{
				// The fallback ensures the overlay below always has a picture to take its size
				// from.
				picture = BitmapFactory.decodeResource(this.parent.getResources(), DrawableResources.ic_launcher);
			}
			
			gridImage.setImageBitmap(picture);
			// The overlay matches the picture size. Drawing the picture first puts the badge on
			// top of it.
			Bitmap overlay = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
			overlay.eraseColor(0);
			Canvas canvas = new Canvas(overlay);
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(parent.getResources().getColor(ColorResources.red));
			canvas.drawBitmap(picture, 0, 0, paint);

			// badge with the quantity already in the cart
			if (CartManager.getInstance().getLayout().countMatching(((Product) products.get(position))) > 0)
			{
				// The badge centre is 50 px left of the right edge and 50 px down, with radius 40;
				// for example, a 200 px wide picture puts it at x 150.
				canvas.drawCircle(picture.getWidth() - 50, 50, 40, paint);
				paint.setColor(parent.getResources().getColor(ColorResources.white));
				paint.setTextSize(50);
				// The count text starts 12 px left of the circle centre on baseline 62, which is
				// 12 px below the centre, at text size 50.
				canvas.drawText(String.valueOf(CartManager.getInstance().getLayout().countMatching(((Product) products.get(position)))),
						picture.getWidth() - 50 - 12, 62, paint);
			}

			// Replaces the plain picture set above with the composed bitmap.
			gridImage.setImageBitmap(overlay);
			gridImage.setAdjustViewBounds(true);
			gridImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			gridImage.setPadding(8, 8, 8, 8);
			title.setText(((Product) products.get(position)).getProductName());
			parent.catalog.displayImage(((Product) products.get(position)).getPictureUrl(), gridImage);
		}

		return v;
	}
}
