/*
 * Back button for the history form: it pops the fragment back stack by the MenuKeys.history entry
 * name.
 */
package unnamed;

import android.view.View;

class HistoryBackListener
  implements View.OnClickListener
{
  final HistoryFragment fragment;

  HistoryBackListener(HistoryFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    fragment.getFragmentManager().popBackStack(MenuKeys.history, 1);
  }
}
