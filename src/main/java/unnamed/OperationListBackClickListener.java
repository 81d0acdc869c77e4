package unnamed;

import android.view.View;

class OperationListBackClickListener implements View.OnClickListener {
	final OperationListFragment fragment;

	OperationListBackClickListener(OperationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Flag 1 is POP_BACK_STACK_INCLUSIVE: the history-period entry is popped too, not only
		// those above it.
		this.fragment.getFragmentManager().popBackStack(MenuKeys.historyPeriod, 1);
		if (this.fragment.pendingRefresh) {
			this.fragment.updateDateLabel();
			this.fragment.pendingRefresh = false;
		}
	}
}
