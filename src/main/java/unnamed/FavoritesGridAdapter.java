package unnamed;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity2;

import java.util.List;

public class FavoritesGridAdapter extends BaseAdapter {
	
	final TabActivity2 activity;
	private final List products;

	@Override
    public Object getItem(int position) {
    	return getProduct(position);
    }

	public FavoritesGridAdapter(TabActivity2 activity, List b) {
		super();
		this.activity = activity;
		this.products = b;
	}

	@Override
	public int getCount() {
		return products.size();
	}
	
	public Product getProduct(int position) {
		return (Product) products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FavoritesGridViewHolder viewHolder;
		// New cells cache their child views in the tag; recycled cells reuse that holder.
		if (convertView == null) {
			convertView = View.inflate(activity.getApplicationContext(), Layout.fragment_home_2_item, null);
			
			viewHolder = new FavoritesGridViewHolder();
			viewHolder.favIcon = (ImageView) convertView.findViewById(ViewIds.imFav);
			viewHolder.addIcon = (ImageView) convertView.findViewById(ViewIds.imAdd);
			viewHolder.titleText = (TextView) convertView.findViewById(ViewIds.tvTitle);
			viewHolder.disabledOverlay = (RelativeLayout) convertView.findViewById(ViewIds.rlDisabled);	
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoritesGridViewHolder) convertView.getTag();
		}
		
		// Cells are square, a seventh of the screen height plus 5; e.g. height 1200 gives 1200/7 =
		// 171, plus 5 = 176 px.
		final int layoutParams = (activity.screenHeight/7)+5;
		convertView.setLayoutParams(new AbsListView.LayoutParams(layoutParams, layoutParams));
		
		// A recycled cell starts as a fresh one: the add sign, no picture or title, disabled.
		viewHolder.favIcon.setVisibility(View.GONE);
		viewHolder.addIcon.setVisibility(View.VISIBLE);
		viewHolder.titleText.setVisibility(View.GONE);
		viewHolder.disabledOverlay.setVisibility(View.VISIBLE);
		// The icon is read from TabActivity2.favorites while the title comes from products, so
		// both lists must match by index.
		if (products.get(position) != null) {
			activity.imageLoader.displayImage(((Product) TabActivity2.favorites.get(position)).getPictureUrl(), viewHolder.favIcon);
			viewHolder.favIcon.setVisibility(View.VISIBLE);
			viewHolder.addIcon.setVisibility(View.GONE);
			viewHolder.titleText.setVisibility(View.VISIBLE);
			viewHolder.titleText.setText(Html.fromHtml(((Product) products.get(position)).getProductName()));
			viewHolder.disabledOverlay.setVisibility(View.GONE);
		} else if (TabActivity2.favoriteCount == position) {
			viewHolder.disabledOverlay.setVisibility(View.GONE);
		} else {
			convertView.setOnClickListener(null);
		}
		return convertView;
	}
}
