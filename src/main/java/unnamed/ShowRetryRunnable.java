/*
 * Puts the operation list into its error state: the no-results layout, the list and the spinner
 * are hidden, and the refresh button is shown and wired to a RetryClickListener for this task.
 */
package unnamed;

import android.view.View;

class ShowRetryRunnable implements Runnable {
	final PaymentLoadTask task;

	ShowRetryRunnable(PaymentLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.fragment.noResultsLayout.setVisibility(View.GONE);
		this.task.fragment.listHelper.setVisibility(View.GONE);
		this.task.fragment.progressBar.setVisibility(View.GONE);
		this.task.fragment.refreshButton.setVisibility(View.VISIBLE);
		// A new listener is set on each call, replacing any earlier one.
		this.task.fragment.refreshButton.setOnClickListener(new RetryClickListener(this));
	}
}
