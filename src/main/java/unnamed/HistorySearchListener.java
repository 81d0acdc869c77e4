/*
 * Validates the history date range and, when it is valid, opens an OperationListFragment for it in
 * the history container, passing both timestamps as strings.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class HistorySearchListener
  implements View.OnClickListener
{
  final HistoryFragment fragment;

  HistorySearchListener(HistoryFragment parent)
  {
    this.fragment = parent;
  }

  public void onClick(View view)
  {
    // Zero means unset; each empty field gets its own error, and no search runs.
    if ((fragment.startTimestamp == 0L) || (fragment.endTimestamp == 0L))
    {
      if (fragment.startTimestamp == 0L) {
        fragment.startDateEdit.setError(fragment.getString(ResourceIds.error_date_empty));
      }
      if (fragment.endTimestamp == 0L) {
        fragment.endDateEdit.setError(fragment.getString(ResourceIds.error_date_empty));
      }
      return;
    }
    // A same-day range passes: start at 00:00:00 against end at 23:59:59. An end before the start
    // flags only the end field.
    if (fragment.endTimestamp < fragment.startTimestamp)
    {
      fragment.endDateEdit.setError(fragment.getString(ResourceIds.error_date_mismatch));
      return;
    }
    OperationListFragment operationListFragment = new OperationListFragment();
    Bundle args = new Bundle(6);
    args.putString(MenuKeys.timestampStart, String.valueOf(fragment.startTimestamp));
    args.putString(MenuKeys.timestampEnd, String.valueOf(fragment.endTimestamp));
    operationListFragment.setArguments(args);
    // No transaction runs on a finishing activity; executePendingTransactions applies the replace
    // at once.
    if (!fragment.getActivity().isFinishing()) {
      fragment.getFragmentManager().beginTransaction().setTransition(4097).replace(ViewIds.llhistory, operationListFragment).addToBackStack(MenuKeys.historyPeriod).commit();
      fragment.getFragmentManager().executePendingTransactions();
    }
  }
}
