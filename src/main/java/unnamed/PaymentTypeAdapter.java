/*
 * List adapter over a raw list of payment-type labels, shown in the platform's simple_list_item_1
 * rows. getItem and itemAt cast each element to String, so the list must hold strings. Each row
 * view carries a PaymentTypeViewHolder in its tag, so getView can reuse the label without looking
 * it up again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravitro.tablet.gui.ActivityIntegration;

import java.util.ArrayList;

public class PaymentTypeAdapter extends BaseAdapter {
	final ActivityIntegration integration;
	private ArrayList items;
    private LayoutInflater inflater;
    
    public Object getItem(int i)
    {
       return itemAt(i);
    }
    
    public PaymentTypeAdapter(ActivityIntegration integration, ArrayList arraylist)
    {
        super();
    	this.integration = integration;
    	
        items = arraylist;
        inflater = (LayoutInflater)integration.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount()
    {
        return items.size();
    }

    public String itemAt(int i)
    {
        return (String)items.get(i);
    }

    public long getItemId(int i)
    {
        // The id is simply the position, so position 2 gives id 2.
        return (long)i;
    }

    public View getView(int i, View convertView, ViewGroup viewgroup) {
        View view;
        PaymentTypeViewHolder viewHolder;
        
        if(convertView == null)
        {
            view = inflater.inflate(android.R.layout.simple_list_item_1, null);
            viewHolder = new PaymentTypeViewHolder();
            viewHolder.label = (TextView)view.findViewById(android.R.id.text1);
            view.setTag(viewHolder);
            
            // The highlight is decided only when a row is first inflated: row 0 turns grey_level2
            // when pendingCount is 0, and every other row is white. A recycled view keeps the
            // selection state and background it was created with.
            if(i == 0 && ActivityIntegration.pendingCount == 0) {
                view.setSelected(true);
                view.setBackgroundResource(ColorIds.grey_level2);
            } else {
                view.setSelected(false);
                view.setBackgroundResource(ColorIds.white);
            }
        }
        else
        {
            view = convertView;
            viewHolder = (PaymentTypeViewHolder)convertView.getTag();
        }
        
        viewHolder.label.setText((CharSequence)items.get(i));

        return view;
    }
}
