package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

/**
 * Adapts the task's date groups to a sectioned list: one section per group, one row per payment.
 */
class OperationSectionListAdapter extends SectionListAdapter {
	final PaymentLoadTask task;

	OperationSectionListAdapter(PaymentLoadTask task) {
		this.task = task;
	}

	@Override
	public int getSectionCount() {
		return this.task.groups.size();
	}

	@Override
	public int getCountForSection(int section) {
		try {
			return ((List) this.task.groups.get(section)).size();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public Object getItem(int section, int position) {
		// Rows are read straight from groups in getItemView, so this returns null.
		return null;
	}

	@Override
	public boolean isSectionHeaderEnabled(int section) {
		return true;
	}

	@Override
	public View getItemView(int section, int position, View view, ViewGroup viewGroup) {
		OperationPaymentViewHolder paymentViewHolder;
		// Inflate and cache views only for a fresh row; recycled rows reuse the holder in their
		// tag.
		if (view == null) {
			view = LayoutInflater.from(this.task.fragment.getActivity()).inflate(Layout.listview_payments, viewGroup, false);
			paymentViewHolder = new OperationPaymentViewHolder();
			paymentViewHolder.titleView = (TextView) view.findViewById(ViewIds.tvSettings_title);
			paymentViewHolder.valueView = (TextView) view.findViewById(ViewIds.tvSettings_value);
			paymentViewHolder.iconView = (ImageView) view.findViewById(ViewIds.ivSettings_image);
			paymentViewHolder.amountView = (TextView) view.findViewById(ViewIds.tvSettings_amount);
			view.setTag(paymentViewHolder);
		} else {
			paymentViewHolder = (OperationPaymentViewHolder) view.getTag();
		}
		paymentViewHolder.titleView.setText(((PaymentItem) ((List) this.task.groups.get(section)).get(position)).getTitle());
		// Reformats from the raw timestamp in seconds; a null timestamp makes parseLong throw.
		paymentViewHolder.valueView.setText(TimeUtil.formatTimestamp(Long.parseLong(((PaymentItem) ((List) this.task.groups.get(section)).get(position)).getTimestamp()) * 1000));
		paymentViewHolder.iconView.setImageResource(((PaymentItem) ((List) this.task.groups.get(section)).get(position)).getIconRes());
		paymentViewHolder.amountView.setText(((PaymentItem) ((List) this.task.groups.get(section)).get(position)).getAmount());
		return view;
	}

	@Override
	public int getSectionHeaderViewTypeCount() {
		return 2;
	}

	@Override
	public int getSectionHeaderViewType(int section) {
		// Must stay below the type count of 2; sections alternate types 0, 1, 0, 1.
		return section % 2;
	}

	@Override
	public View getSectionHeaderView(int section, View view, ViewGroup viewGroup) {
		// A detached fragment returns the passed view unchanged, which is null when nothing was
		// recycled.
		if (this.task.fragment.isAdded()) {
			if (view == null) {
				view = this.task.fragment.getActivity().getLayoutInflater().inflate(this.task.fragment.getResources().getLayout(android.R.layout.simple_list_item_1), null);
			}
			((TextView) view).setText(((PaymentItem) ((List) this.task.groups.get(section)).get(0)).getDate());
			((TextView) view).setTextColor(this.task.fragment.getResources().getColor(ColorIds.white));
			view.setBackgroundColor(this.task.fragment.getResources().getColor(ColorIds.blue_transparent));
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int section, int position, long id) {
		super.onItemClick(adapterView, view, section, position, id);
		// Converts the section/row position into an index of the flat payment list
		int flatIndex = 0;
		// Counts rows of earlier sections to get a flat index. Example: section sizes 3 and 2,
		// tapping section 1 row 1 gives 3 + 1 = 4. Grouping keeps list order, so it indexes
		// report.payments.
		for (int sectionIndex = 0; sectionIndex <= section; sectionIndex++) {
			int row = 0;
			while (row < ((List) this.task.groups.get(sectionIndex)).size() && (section != sectionIndex || position != row)) {
				flatIndex++;
				row++;
			}
			if (position == row && sectionIndex == section) {
				break;
			}
		}
		if (!this.task.fragment.getActivity().isFinishing()) {
			FragmentTransaction beginTransaction = this.task.fragment.getFragmentManager().beginTransaction();
			PaymentDetailsFragment paymentDetailsFragment = new PaymentDetailsFragment();
			Bundle bundle = new Bundle(2);
			bundle.putSerializable(MenuKeys.payment, (Serializable) this.task.fragment.report.payments.get(flatIndex));
			bundle.putBoolean(MenuKeys.isLast, false);
			paymentDetailsFragment.setArguments(bundle);
			beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			beginTransaction.replace(ViewIds.llPaymetsList, paymentDetailsFragment, MenuKeys.isLast);
			beginTransaction.addToBackStack(MenuKeys.isLast);
			// commit, unlike commitAllowingStateLoss, throws if state was already saved;
			// executePendingTransactions applies it immediately.
			beginTransaction.commit();
			this.task.fragment.getFragmentManager().executePendingTransactions();
		}
	}
}
