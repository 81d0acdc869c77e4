package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

import java.util.List;

/**
 * Tablet cart rows: one row per product (per unit for "generico" items) with its count from
 * CartManager's cart, unit price and line total. Plus adds a unit, minus takes one away and
 * collapses the row at zero.
 */
public class CartAdapter3 extends ArrayAdapter<Product>
{
	final HomeActivity activity;
	final int layout;

	public CartAdapter3(Context context, HomeActivity activity, int layout, List<Product> items)
	{
		super(context, layout, items);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		CartRowHolder holder;
		// A collapsed row has no height left, so it is never recycled.
		if (view == null || ((CartRowHolder) view.getTag()).removed)
		{
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
			holder = new CartRowHolder();
			holder.titleView = (TextView) view.findViewById(ViewIds.tvProduct_title);
			holder.noteView = (TextView) view.findViewById(ViewIds.tvProduct_Descr);
			holder.quantityView = (TextView) view.findViewById(ViewIds.tvQuantity);
			holder.priceView = (TextView) view.findViewById(ViewIds.tvPrice);
			holder.amountView = (TextView) view.findViewById(ViewIds.tvProduct_amount);
			holder.imageView = (ImageView) view.findViewById(ViewIds.ivProduct_image);
			holder.removeButton = (LinearLayout) view.findViewById(ViewIds.removeQuantityBtn);
			holder.addButton = (LinearLayout) view.findViewById(ViewIds.addQuantityBtn);
			view.setTag(holder);
		}
		else
		{
			holder = (CartRowHolder) view.getTag();
		}
		final Product product = getItem(position);
		final View row = view;
		int count = CartManager.getInstance().getLayout().countMatching(product);
		boolean generic = product.getProductName().equals("generico");
		holder.titleView.setText(product.getProductName());
		holder.noteView.setText(product.getNote());
		holder.noteView.setVisibility(product.getNote() == null || product.getNote().isEmpty() ? View.GONE : View.VISIBLE);
		holder.quantityView.setText(count + "x");
		holder.priceView.setText(HomeActivity.formatAmount(product.getPrice()));
		holder.amountView.setText(HomeActivity.formatAmount(product.getPrice() * count));
		holder.imageView.setImageBitmap(product.getImageBitmap());
		holder.imageView.setVisibility(product.getImageBitmap() == null ? View.GONE : View.VISIBLE);
		// Posted, so the row is in the list when the marquee measures the scroll view.
		final TextView titleView = holder.titleView;
		titleView.post(new Runnable()
		{
			@Override
			public void run()
			{
				HomeActivity.startMarquee(activity, titleView);
			}
		});
		// A "generico" row stands for one keypad amount, so it only has the minus button.
		holder.addButton.setVisibility(generic ? View.INVISIBLE : View.VISIBLE);
		holder.addButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (HomeActivity.isAmountInRange(activity, CartManager.getInstance().getLayout().sumTotal() + product.getPrice()))
					HomeActivity.addToCart(product);
				else
					HomeActivity.showMessage(activity.getString(ResourceIds.error_title), activity.getString(ResourceIds.error_exceedamount_cart));
			}
		});
		holder.removeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CartManager.getInstance().getLayout().remove(product);
				if (CartManager.getInstance().getLayout().countMatching(product) == 0)
				{
					HomeActivity.collapseItem(activity, row, product);
				}
				else
				{
					HomeActivity.payAmount.setText(activity.getString(ResourceIds.currency_euros) + " " + CartManager.getInstance().getLayout().formatTotal());
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}
}
