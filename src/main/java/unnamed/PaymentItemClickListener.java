package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dravitro.smartphone.gui.ListpaymentsActivity;

/**
 * position indexes the shared static adapter list. Every entry must be a PaymentItem with a
 * non-null action.
 */
public class PaymentItemClickListener implements AdapterView.OnItemClickListener {
	final ListpaymentsActivity activity;
	
	public PaymentItemClickListener(ListpaymentsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		((PaymentItem) ListpaymentsActivity.adapter.items.get(position)).action.run();
	}

}
