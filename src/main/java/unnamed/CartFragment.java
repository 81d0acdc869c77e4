/*
 * Shows the cart as a list with one row per distinct product and holds the state its row listeners
 * share. onCreateView builds CartFragmentAdapter from buildCartItems, which groups CartManager's
 * contents. PlusClickListener and MinusClickListener reach back through the adapter to this
 * fragment's cartAdapter, preferencesEditor and helper methods.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends Fragment
{

    ImageLoader cartHelper;
    CartFragmentAdapter cartAdapter;
    android.content.SharedPreferences preferences;
    android.content.SharedPreferences.Editor preferencesEditor;

    public CartFragment()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_cart, container, false);
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // One editor is created per view and kept in a field; the plus and minus listeners write
        // the running total through it and then call apply.
        preferencesEditor = preferences.edit();
        Button btnClear = (Button) view.findViewById(WidgetIds.btnClear);
        btnClear.setOnClickListener(new CartFragmentClearClickListener(this));
        cartHelper = new ImageLoader(getActivity());
        ListView lvProducts = (ListView) view.findViewById(WidgetIds.lvProducts);
        cartAdapter = new CartFragmentAdapter(this, getActivity(), buildCartItems());
        lvProducts.setAdapter(cartAdapter);
        return view;
    }

    android.content.SharedPreferences.Editor putDoubleAsLong(android.content.SharedPreferences.Editor prefs, String key, double value)
    {
        // Stores the exact bit pattern of the double; reading it back takes
        // Double.longBitsToDouble on getLong for the same key.
        return prefs.putLong(key, Double.doubleToRawLongBits(value));
    }


    final boolean isAmountWithinLimit(Double amount)
    {
        // Double.toString switches to E notation for magnitudes of 10^7 and above or below 10^-3,
        // so a positive exponent means too large, while E- marks a tiny value that passes.
        String text = amount.toString();
        if (text.contains("E")) return text.contains("E-");
        // Otherwise at most six characters may come before the decimal point: 999999.5 gives
        // "999999" and passes, while 1234567.0 gives "1234567" and fails.
        return text.split("\\.")[0].length() <= 6;
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Collapses the cart into one CartFragmentItem per distinct product, compared by equals, with a
     * count. For example, cart [A, B, A] gives A x2 and B x1.
     */
    public List buildCartItems()
    {
        List cartItems = new ArrayList();

        // getLayout() is iterated raw; elements are compared with equals and are cast to Product
        // only when a new row is made.
        for( Object p : (Iterable) CartManager.getInstance().getLayout()){
            boolean found = false;
            for (int i = 0; i < cartItems.size(); i++)
            {
                if (((CartFragmentItem) cartItems.get(i)).product.equals(p))
                {
                    ((CartFragmentItem) cartItems.get(i)).quantity++;
                    found = true;
                }
            }

            if (!found) {
                cartItems.add(new CartFragmentItem(this, (Product) p, 1));
            }

        }

        return cartItems;
    }
}
