/*
 * Fragment that shows a grid of at most ten favourite products from CartManager, in item order.
 * onCreateView collects them, hides the left arrow, tints the subtitle bar with the configured
 * primary colour and creates the ImageLoader used by the adapter. It then wires up
 * ProductSelectListener. onResume collects the favourites again with ProductSelectNoPrefListener,
 * but only when no adapter exists. The select listener uses putDouble to store the cart total.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductsFragment extends Fragment
{

    /**
     * Created once per view and used by the grid adapter to load product pictures.
     */
    ImageLoader catalog;

    GridView gridView;

    /**
     * The select listeners read this to redraw the grid after a tap.
     */
    ProductGridAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_gridproducts, container, false);
        List favProducts = new ArrayList();
        // Counts accepted favourites. For example, with 14 favourites only the first 10 in item
        // order are kept, though the loop still visits every item.
        int count = 0;

        for (Product p : CartManager.getInstance().getItems())
        {
            if (p.isFavorite() && count < 10)
            {
                favProducts.add(p);
                count++;
            }
        }

        ImageView left = (ImageView) view.findViewById(WidgetIds.ivLeft);
        left.setVisibility(View.INVISIBLE);

        LinearLayout subTitle = (LinearLayout) view.findViewById(WidgetIds.llSubtitle);
        // parseColor throws IllegalArgumentException when primaryColor is not a valid colour
        // string.
        subTitle.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));

        catalog = new ImageLoader(getActivity());

        gridView = (GridView) view.findViewById(WidgetIds.gvProducts);
        adapter = new ProductGridAdapter(this, getActivity(), favProducts);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ProductSelectListener(this, favProducts));

        return view;
    }

    // stores the double as its raw long bits
    SharedPreferences.Editor putDouble(final SharedPreferences.Editor edit, final String key, final double value)
    {
        // Read it back with Double.longBitsToDouble on getLong; a plain getLong returns the bit
        // pattern, not the amount.
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The grid is built here only when no adapter exists yet, and gridView must already be
        // set.
        if (adapter == null)
        {
            List favProducts = new ArrayList();
            int count = 0;

            for (Product p : CartManager.getInstance().getItems())
            {
                if (p.isFavorite() && count < 10)
                {
                    favProducts.add(p);
                    count++;
                }
            }
            adapter = new ProductGridAdapter(this, getActivity(), favProducts);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ProductSelectNoPrefListener(this, favProducts));
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
