/*
 * Retry button handler: it hides the button and runs fetchPayments again on the same load task,
 * which rebuilds the payment list or shows the retry button again.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final ShowRetryRunnable runnable;

	RetryClickListener(ShowRetryRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(View view) {
		this.runnable.task.fragment.refreshButton.setVisibility(View.GONE);
		this.runnable.task.fetchPayments();
	}
}
