/*
 * Fragment for the shop screen, with two lists: the distinct categories of the cart manager's
 * items, and the products. onCreateView inflates the layout, tints the subtitle bar with the
 * configured header color, and wires both adapters, the item-click, back and search listeners, and
 * the icon font. Listeners in this package read and replace its package-private fields to switch
 * between the two lists. onResume rebuilds an adapter only if it is null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ProductListFragment extends Fragment {

	/**
	 * list view containing the products
	 */
	ListView productList;

	/**
	 * list view containing the product categories
	 */
	ListView categoryList;

	/**
	 * custom adapter for the product items
	 */
	ProductAdapter productAdapter;

	/**
	 * custom adapter for the category items
	 */
	TypefaceListAdapter categoryAdapter;

	/**
	 * database helper
	 */
	ImageLoader databaseHelper;

	/**
	 * EditText used to search for a product
	 */
	EditText searchInput;

	/**
	 * Icon font loaded from assets at the end of onCreateView; it is null until then.
	 */
	Typeface iconFont;

	/**
	 * Back product list button
	 */
	ImageView backButton;

	/**
	 * Activity title
	 */
	TextView titleText;

	/**
	 * Empty public constructor, which the framework needs to re-create the fragment.
	 */
	public ProductListFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.fragment_listproducts, container, false);

		LinearLayout subtitleLayout = (LinearLayout) view.findViewById(WidgetIds.llSubtitle);
		// Color.parseColor throws IllegalArgumentException if the configured header color is not a
		// valid color string.
		subtitleLayout.setBackgroundColor(Color.parseColor(AppConfig.getInstance().headerColor));

		backButton = (ImageView) view.findViewById(WidgetIds.ivLeft);
		titleText = (TextView) view.findViewById(WidgetIds.tvTitle);

		databaseHelper = new ImageLoader(getActivity());

		productList = (ListView) view.findViewById(WidgetIds.lvProducts);
		categoryList = (ListView) view.findViewById(WidgetIds.lvCategories);

		productAdapter = new ProductAdapter(this, this.getActivity(), CartManager.getInstance().getItems());

		productList.setAdapter(productAdapter);

		// Type-to-filter only takes effect if the list's adapter implements Filterable.
		productList.setTextFilterEnabled(true);

		productList.setOnItemClickListener(new ProductItemClickListener(this));

		List<String> categories = new ArrayList<>();

		// Collects distinct categories in the order first seen; items in categories A, B, A, C
		// give [A, B, C]. Each item is checked against every category collected so far.
		for (Product x : CartManager.getInstance().getItems()) {
			boolean inside = false;
			for (String category : categories) {
				if (category.equals(x.getCategory())) {
					inside = true;
				}
			}
			if (!inside) {
				categories.add(x.getCategory());
			}
		}

		categoryAdapter = new TypefaceListAdapter(this, this.getActivity(), categories);

		categoryList.setAdapter(categoryAdapter);

		categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

		backButton.setOnClickListener(new ViewToggleClickListener(this));

		searchInput = (EditText) view.findViewById(WidgetIds.inputSearch);

		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		iconFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");

		return view;
	}

	/**
	 * Stores the double as raw bits in a long, the same encoding ProductKeypadFragment uses for
	 * "amount".
	 */
	SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value) {
		// doubleToRawLongBits keeps the exact bit pattern; a reader must turn the stored long back
		// with Double.longBitsToDouble.
		return edit.putLong(key, Double.doubleToRawLongBits(value));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both adapters are set in onCreateView, so these branches run only if a field was later
		// cleared. They need productList and categoryList to exist, and they attach
		// CartItemClickListener and CategoryClickListener.
		if (productAdapter == null) {
			productAdapter = new ProductAdapter(this, this.getActivity(), CartManager.getInstance().getItems());

			productList.setAdapter(productAdapter);

			productList.setTextFilterEnabled(true);

			productList.setOnItemClickListener(new CartItemClickListener(this));
		}

		if (categoryAdapter == null) {

			List<String> categories = new ArrayList<>();

			// Same first-seen distinct-category scan as in onCreateView.
			for (Product x : CartManager.getInstance().getItems()) {
				boolean inside = false;
				for (String category : categories) {
					if (category.equals(x.getCategory())) {
						inside = true;
					}
				}
				if (!inside) {
					categories.add(x.getCategory());
				}
			}

			categoryAdapter = new TypefaceListAdapter(this, this.getActivity(), categories);

			categoryList.setAdapter(categoryAdapter);

			categoryList.setOnItemClickListener(new CategoryClickListener(this));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}
}
