/*
 * Adapter that shows products as single-choice rows with a name and an image, and highlights the
 * row matching TabActivity2's current selection. The text and image come from the list passed in.
 * The highlight test also reads TabActivity2.availableProducts at the same position, so the two
 * lists must line up by index.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravitro.tablet.gui.TabActivity2;

import java.util.List;

public class FavoritesListAdapter extends ArrayAdapter {

	private Context context;
	final TabActivity2 activity;
	private final List products;

	@Override
    public Object getItem(int position) {
    	return getProduct(position);
    }
	
	public FavoritesListAdapter(TabActivity2 activity, Context b, int resourceId, List c) {
		super(b, resourceId, c);
		this.activity = activity;
		products = c;
		context = b;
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
		// Every row reports id 0, so callers must tell rows apart by position rather than by id.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = mInflater.inflate(Layout.list_item_single_choice, null);
		}
		
		/*SET BACKGROUND COLOR */
		if (position == TabActivity2.getSelectedPosition(activity) || (TabActivity2.getSelectedProduct(activity) != null && ((Product) TabActivity2.availableProducts.get(position)).getId()==TabActivity2.getSelectedProduct(activity).getId()) ) {
			// Both branches set a background because rows are recycled, and a reused view would
			// otherwise keep an earlier grey. With the selection at position 2, row 2 is grey, as
			// is any row whose availableProducts entry shares the selected id.
			convertView.setBackgroundResource(ColorIds.grey_level2);
		} else {
			convertView.setBackgroundResource(android.R.color.white);
		}
		
		/*SET TEXT*/
		((TextView) convertView.findViewById(ViewIds.text1)).setText(Html.fromHtml(((Product) products.get(position)).getProductName()));
		
		/*SET IMAGE*/
		final ImageView ivProduct= (ImageView) convertView.findViewById(ViewIds.ivProduct);
		activity.imageLoader.displayImage(((Product) products.get(position)).getPictureUrl(), ivProduct);
		
		return convertView;
	}
}
