/*
 * Holds the cart as a list of Product entries, one entry per unit, and derives counts, a price
 * total, a formatted total and a JSON payload from it. toJson first folds equal entries into
 * CartLine groups with a quantity, so the payload has one object per distinct product.
 */
package unnamed;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardData extends ArrayList<Product>
{
    public int countMatching(Product item)
    {
        int count = 0;

        // Products named "generico" are matched with equals. Every other product is matched by
        // productId, so entries with the same productId count together even where equals would
        // tell them apart.
        if (item.getProductName().equals("generico"))
        {
            for (Product it: this)
            {
                if(it.equals(item))
                {
                    count++;
                }
            }
        }
        else
        {
            for (Product it: this)
            {
                if(it.getProductId() ==  item.getProductId())
                {
                    count++;
                }

            }
        }

        return count;
    }

    public double sumTotal()
    {
        // Each entry adds its full price, so duplicates are counted once per entry, and an empty
        // cart sums to 0.
        double sum = 0;

        for (Product item: this)
        {
            sum += item.getPrice();
        }

        return sum;
    }

    public String formatCurrency(Double value)
    {
        DecimalFormat d = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(new Locale("pt", Locale.getDefault().getLanguage())));
        // DOWN truncates instead of rounding, so 2.999 is shown with the digits 2.99, using the
        // separators of the symbols built just above.
        d.setRoundingMode(RoundingMode.DOWN);

        return d.format(value);
    }

    public String formatTotal()
    {
        return formatCurrency(sumTotal());
    }

    public String toJson()
    {
        JSONArray array = new JSONArray();
        JSONObject jsonObject;

        List<CartLine> lines = groupItems();

        for (CartLine line : lines)
        {
            jsonObject = new JSONObject();

            try {

                // Every value is written as a string. A productId of 0 becomes an empty id, and a
                // price such as 12.5 becomes "12.5" through String.valueOf.
                if (line.item.getProductId() != 0) {
                    jsonObject.put("id", String.valueOf(line.item.getProductId()));
                } else {
                    jsonObject.put("id", "");
                }

                if (line.quantity != 0) {
                    jsonObject.put("qty", String.valueOf(line.quantity));
                } else {
                    jsonObject.put("qty", "0");
                }

                if (line.item.getNote() != null) {
                    jsonObject.put("descr", line.item.getNote());
                } else {
                    jsonObject.put("descr", "");
                }

                if (line.item.getImageBase64() != null) {
                    jsonObject.put("photo", line.item.getImageBase64());
                } else {
                    jsonObject.put("photo", "");
                }

                if (line.item.getPrice() != 0) {
                    jsonObject.put("price", String.valueOf(line.item.getPrice()));
                } else {
                    jsonObject.put("price", "0");
                }

                array.put(jsonObject);
            } catch (JSONException e) {
                // A line whose put fails is left out of the array, and the remaining lines
                // continue.
                e.printStackTrace();
            }
        }

        return array.toString();
    }

    private List groupItems() {
        final List<CartLine> itemGroups = new ArrayList<CartLine>();
        boolean found;

        for (Product item: this)
        {
            found = false;
            // The scan is linear over the groups built so far, so grouping n entries costs up to n
            // squared equals calls. A product with no equal group starts a new one with quantity
            // 1.
            for(int i = 0; i < itemGroups.size(); i++)
            {
                if(itemGroups.get(i).item.equals(item)){
                    itemGroups.get(i).quantity++;
                    found = true;
                }
            }
            if(!found){
                itemGroups.add(new CartLine(this, item, 1));
            }
        }

        return itemGroups;
    }
}
