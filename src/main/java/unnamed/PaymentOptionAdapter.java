/*
 * Adapter that draws PaymentOption rows with the listview_paymenttype_smartphone layout. It reuses
 * recycled rows through a PaymentOptionHolder stored in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class PaymentOptionAdapter extends ArrayAdapter
{
	/**
	 * The same list that is passed to the superclass; getView reads options from it by position.
	 */
	public List items = null;

	PaymentFragment fragment;

	public PaymentOptionAdapter(final PaymentFragment frag, final Context context, final List items)
	{
		super(context, LayoutIds.listview_paymenttype_smartphone, items);
		this.fragment = frag;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PaymentOptionHolder p_holder;

		if (convertView == null)
		{
			LayoutInflater l_Inflater = LayoutInflater.from(getContext());
			// attachToRoot is false because the list view adds the row itself.
			convertView = l_Inflater.inflate(LayoutIds.listview_paymenttype_smartphone, parent, false);

			p_holder = new PaymentOptionHolder();

			p_holder.icon = (ImageView) convertView.findViewById(WidgetIds.ivImage);
			p_holder.nameView = (TextView) convertView.findViewById(WidgetIds.tvName);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(p_holder);
		}
		else
		{
			p_holder = (PaymentOptionHolder) convertView.getTag();
		}

		if (((PaymentOption) items.get(position)).selected)
		{
			p_holder.nameView.setTextColor(fragment.getResources().getColor(ColorResources.jusp));
		}
		else
		{
			p_holder.nameView.setTextColor(fragment.getResources().getColor(ColorResources.grey_dark));
		}
		p_holder.nameView.setText(((PaymentOption) items.get(position)).label);
		p_holder.icon.setImageResource(((PaymentOption) items.get(position)).iconRes);
		return convertView;
	}
}
